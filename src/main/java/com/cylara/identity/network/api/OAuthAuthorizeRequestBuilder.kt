package com.cylara.identity.network.api

import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.ext.setFrTokenHeader
import korlibs.encoding.Base64
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Builds the authorize form for a PKCE code flow. codeChallenge must be the S256 challenge,
 * because the method is fixed below.
 */
@OptIn(ExperimentalUuidApi::class)
class OAuthAuthorizeRequestBuilder(
    val sessionToken: String?,
    val scope: String?,
    val codeChallenge: String,
    val redirectUri: String,
    val requestOverrides: OAuthRequestOverrides,
    val oauthApi: OAuthAPIImpl,
    val state: String
) : (IdentityRequestBuilder) -> Unit {
    override fun invoke(p1: IdentityRequestBuilder) {
        p1.headersBuilder.also {
            it.setFrTokenHeader(sessionToken)
            // The session token is sent both as a header and as the csrf form value. A null token
            // is passed through unchanged.
            it.append(sessionToken, "iPlanetDirectoryPro")
            it.contentTypeFormUrlEncoded()

            // A null scope falls back to "profile".
            val scope = scope ?: "profile"
            val request = mutableListOf<Pair<String,String?>>(
                "scope" to scope,
                "csrf" to sessionToken,
                "code_challenge" to codeChallenge,
                "redirect_uri" to redirectUri,
                "client_id" to oauthApi.config.clientId.value,
                "api-version" to oauthApi.config.apiVersion.value,
                "x-idm-brand-source" to oauthApi.config.brand,
                "idm_tx_ref" to Uuid.random().toString(),
                "response_type" to "code",
                "decision" to "allow",
                "code_challenge_method" to "S256",
                "state" to Base64.a(state.encodeToByteArray(), true)

            )

            p1.setFormParameters(request)

        }
    }
}
