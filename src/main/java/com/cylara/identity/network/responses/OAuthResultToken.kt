package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The tokens of an OAuth2 token answer. */
@Serializable
data class OAuthResultToken(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("id_token") val jwtToken: String? = null,
)
