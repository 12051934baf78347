/*
 * Builds the form-encoded OAuth authorize request that asks for an authorization code with a PKCE
 * S256 challenge. The optional session token goes into two headers and the csrf field. The
 * remaining fields come from the constructor, the OAuthAPIImpl config and IdentityCommonConfig.
 * Entries whose value is null are removed before the body is set.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.ext.setFrTokenHeader
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.network.ext.contentTypeFormUrlEncoded
import java.util.Base64
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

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
        p1.headersBuilder().also {
            sessionToken?.let { token ->
                it.setFrTokenHeader(token)
                // The same session token is sent twice as headers, once through setFrTokenHeader
                // and once as iPlanetDirectoryPro, and is also reused below as the csrf field.
                it.append("iPlanetDirectoryPro", token)
            }
            it.contentTypeFormUrlEncoded()

            // A null scope falls back to "profile". An empty string is kept as it is.
            val scope = scope ?: "profile"
            // A fresh idm_tx_ref UUID is drawn on every invoke. state is Base64 URL-encoded with
            // padding from its UTF-8 bytes, for example "ab" is sent as "YWI=".
            val request = mutableListOf<Pair<String,String?>>(
                "scope" to scope,
                "csrf" to sessionToken,
                "code_challenge" to codeChallenge,
                "redirect_uri" to redirectUri,
                "client_id" to oauthApi.config.config.oneIdClientId,
                "api-version" to oauthApi.config.sdkVersion.value,
                "x-idm-brand-source" to IdentityCommonConfig.brandName.value,
                "idm_tx_ref" to Uuid.random().toString(),
                "response_type" to "code",
                "decision" to "allow",
                "code_challenge_method" to "S256",
                "state" to Base64.getUrlEncoder().encodeToString(state.encodeToByteArray())

            )

            // Pairs whose value is null are filtered out, so without a session token the csrf
            // field is left out entirely rather than sent empty.
            p1.setFormBody(request.mapNotNull { (key, value) -> value?.let { key to it } })

        }
    }
}
