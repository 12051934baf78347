/*
 * Serializable wrapper that carries an authId through kotlinx.serialization.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class OneTimeCodeAuthContextData(override val authId: String) : OneTimeCodeAuthContext {
    /**
     * Yields an empty authId, used as the response's default.
     */
    constructor() : this("")
}
