/*
 * Builds form-encoded bodies for OAuth token calls. OAuthTokenRequestBuilder either posts a token
 * or makes a refresh_token grant, both with the configured client_id. MultiStepRequestConfigurator
 * optionally adds the fr_token header, then hands the same builder to PairedRequestConfigurator,
 * which writes the device-code grant body. Each class is a function of IdentityRequestBuilder, so
 * a caller applies it to a builder it is already setting up.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.ext.setFrTokenHeader
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.ext.contentTypeFormUrlEncoded

/**
 * Form body for a token request: case 0 posts the token itself, other cases a refresh_token grant.
 */
class OAuthTokenRequestBuilder(
    val token: String,
    val requestOverrides: OAuthRequestOverrides,
    val oauthApi: OAuthAPIImpl,
    val caseIndex: Int
) : (IdentityRequestBuilder) -> Unit {

    /**
     * Only caseIndex 0 selects the plain token post. Every other value, including negative ones,
     * makes a refresh_token grant.
     */
    override fun invoke(p1: IdentityRequestBuilder) {
        when (caseIndex) {
            0 -> {
                p1.headersBuilder().also {
                    it.contentTypeFormUrlEncoded()
                    val request = mutableListOf<Pair<String,String>>(
                        "token" to token
                    ).apply {
                        // client_id is appended after the token, so the form fields go out in the
                        // order token, client_id.
                        add("client_id" to oauthApi.config.config.oneIdClientId)
                    }
                    p1.setFormBody(request)
                }
            }
            else -> {
                // In this branch the body is set before the form-urlencoded content type header.
                // Both branches end with the same content type.
                val request = mutableListOf<Pair<String,String>>(
                    "grant_type" to "refresh_token",
                    "refresh_token" to token
                ).apply {
                    add("client_id" to oauthApi.config.config.oneIdClientId)
                }
                p1.setFormBody(request)
                p1.headersBuilder().also {
                    it.contentTypeFormUrlEncoded()
                }
            }
        }

    }
}

/**
 * Form body exchanging a device code for tokens (the device-code grant); the session token, when
 * given, goes with it as the fr_token header.
 */
class MultiStepRequestConfigurator(
    val sessionToken: String?,
    val deviceCode: String,
    val userIdentifier: String,
    val baseConfig: OAuthAPIImpl,
    val isValidate: Boolean
) : (IdentityRequestBuilder) -> Unit {
    override fun invoke(p1: IdentityRequestBuilder) {
        // The fr_token header is added only when a session token is given. The body is written the
        // same way either way.
        sessionToken?.let { p1.headersBuilder().setFrTokenHeader(it) }
        // The body is built by a new PairedRequestConfigurator applied to the same builder, so the
        // header set above and that body end up on one request.
        PairedRequestConfigurator(deviceCode, userIdentifier, isValidate)(p1)
    }
}

/** Form body of a device-code grant for [deviceCode] and the device's [uniqueIdentifier]. */
class PairedRequestConfigurator(
    val deviceCode: String,
    val uniqueIdentifier: String,
    val isValidate: Boolean
) : (IdentityRequestBuilder) -> Unit {
    override fun invoke(p1: IdentityRequestBuilder) {
        // client_id is read from the shared IdentityApiConfig rather than from an OAuthAPIImpl
        // instance.
        p1.setFormBody(
            listOf(
                "grant_type" to "urn:ietf:params:oauth:grant-type:device_code",
                "device_code" to deviceCode,
                "unique_identifier" to uniqueIdentifier,
                "client_id" to IdentityApiConfig.config.oneIdClientId,
            )
        )
    }
}
