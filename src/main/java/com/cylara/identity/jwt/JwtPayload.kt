/*
 * Holds the JWT claims exp, iat, email and expires_in, each optional and null when absent.
 */
package com.cylara.identity.jwt

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class JwtPayload (
    @SerialName("exp") public val expiration: Long? = null,
    @SerialName("iat") public val issuedAt: Long? = null,
    public val email: String? = null,
    @SerialName("expires_in") public val expiresIn: Long? = null,
)
