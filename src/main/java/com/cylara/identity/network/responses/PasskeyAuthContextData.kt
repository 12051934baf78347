/*
 * Deserializes a passkey authentication context whose authId is required and whose metadata falls
 * back to a default PasskeyMetadataData when absent.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasskeyAuthContextData(
    @SerialName("authId") val authId: String,
    @SerialName("metadata") val metadata: PasskeyMetadataData = PasskeyMetadataData(),
) : PasskeyAuthContext {
    /**
     * The no-argument form gives an empty authId.
     */
    constructor() : this("", PasskeyMetadataData())
}
