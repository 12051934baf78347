/*
 * Serializable credential entry with a type string and an integer-array id.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
class PasskeyExcludeCredentialsData(
    override val type: String,
    override val id: Array<Int>
) : PasskeyExcludeCredentials
