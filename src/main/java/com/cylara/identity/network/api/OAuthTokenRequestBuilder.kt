package com.cylara.identity.network.api

import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.api.model.OAuthRequestOverrides

/**
 * Form body for a token request: case 0 posts the token itself, other cases a refresh_token grant.
 */
class OAuthTokenRequestBuilder(
    val token: String,
    val requestOverrides: OAuthRequestOverrides,
    val oauthApi: OAuthAPIImpl,
    val caseIndex: Int
) : (IdentityRequestBuilder) -> Unit {

    override fun invoke(p1: IdentityRequestBuilder) {
        when (caseIndex) {
            // Case 0 sends the token itself with the client id, with no grant_type. Other cases
            // send a refresh_token grant.
            0 -> {
                p1.headersBuilder.also {
                    it.contentTypeFormUrlEncoded()
                    val request = mutableListOf<Pair<String,String>>(
                        "token" to token
                    ).apply {
                        add("client_id" to oauthApi.config.clientId.value)
                    }
                    p1.setFormParameters(request)
                }
            }
            else -> {
                // Both branches set form parameters and the form-urlencoded content type. The only
                // difference between them is the order of these two steps.
                val request = mutableListOf<Pair<String,String>>(
                    "grant_type" to "refresh_token",
                    "refresh_token" to token
                ).apply {
                    add("client_id" to oauthApi.config.clientId.value)
                }
                p1.setFormParameters(request)
                p1.headersBuilder.also {
                    it.contentTypeFormUrlEncoded()
                }
            }
        }

    }
}
