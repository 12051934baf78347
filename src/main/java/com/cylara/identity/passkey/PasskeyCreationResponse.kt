package com.cylara.identity.passkey

import kotlinx.serialization.Serializable

/**
 * A representation of the JSON returned for a passkey registration.
 * @param id The ID of the public key credential.
 * @param type The credential type.
 * @param rawId The raw ID of the public key credential.
 * @param response The authenticator's attestation response.
 */
@Serializable
data class PasskeyCreationResponse(
    val id: String,
    val type: String,
    val rawId: String,
    val response: Response
) {

    /**
     * Nested attestation payload; its two field names must match the JSON keys exactly, since the
     * serializer maps them by property name.
     */
    @Serializable
    data class Response(
        val clientDataJSON: String,
        val attestationObject: String
    )
}
