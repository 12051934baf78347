package com.cylara.identity.network.api

import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.responses.OAuthResultToken

/** OAuth2 at the identity service: authorization code, token refresh, revocation and device validation. */
interface OAuthAPI {
    /**
     * Under PKCE, codeChallenge must derive from the codeVerifier that is later passed to
     * exchangeCode.
     */
    suspend fun authorize(sessionToken: String, codeChallenge: String, scope: String, overrides: OAuthRequestOverrides?): NetworkResult<String>

    suspend fun refreshAccessToken(refreshToken: String, overrides: OAuthRequestOverrides?): NetworkResult<OAuthResultToken>

    /**
     * The overrides add headers after the SDK's own.
     */
    suspend fun revokeOauthToken(token: String, overrides: OAuthRequestOverrides?): NetworkResult<Unit>

    /** Exchanges an authorization code (PKCE) for tokens. */
    suspend fun exchangeCode(code: String, codeVerifier: String, callbackUrl: String): NetworkResult<OAuthResultToken>

    /**
     * Ties the session to a device code and unique identifier.
     */
    suspend fun validateToken(sessionToken: String, deviceCode: String, uniqueIdentifier: String): NetworkResult<OAuthResultToken>
}
