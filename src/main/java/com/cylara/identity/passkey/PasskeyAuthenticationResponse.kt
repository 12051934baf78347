/*
 * Serializable passkey sign-in result pairing the credential's raw id with its nested
 * authenticator response.
 */
package com.cylara.identity.passkey

import kotlinx.serialization.Serializable

@Serializable
data class PasskeyAuthenticationResponse(
    val rawId: String,
    val response:
    Response
) {
    /**
     * Holds the assertion fields, each kept as a string.
     */
    @Serializable
    data class Response(
        val clientDataJSON: String,
        val authenticatorData: String,
        val signature: String,
        val userHandle: String
    )
}
