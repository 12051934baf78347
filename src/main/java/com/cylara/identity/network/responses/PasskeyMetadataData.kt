/*
 * Serializable passkey options where only challenge and timeout are required, and every other
 * field falls back to an empty string or empty list.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The exclude list and relying party id are read from keys with a leading underscore.
 */
@Serializable
class PasskeyMetadataData constructor(
    val challenge: String,
    val timeout: String,
    val allowCredentials: String = "",
    @SerialName("_excludeCredentials")
    val excludeCredentials: List<PasskeyExcludeCredentialsData> = emptyList(),
    val userVerification: String = "",
    val attestationPreference: String = "",
    val authenticatorSelection: String = "",
    val pubKeyCredParams: String = "",
    @SerialName("_relyingPartyId") val relyingPartyId: String = "",
    val relyingPartyName: String = "",
    val userName: String = "",
    val userId: String = "",
    val displayName: String = "",
) : PasskeyMetadata {
    /**
     * The no-argument constructor gives empty challenge and timeout with all other defaults.
     */
    constructor() : this("", "")
}
