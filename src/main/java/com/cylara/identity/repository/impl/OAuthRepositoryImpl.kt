/*
 * Returns an access token for the OAuth client, reusing a valid stored one and otherwise running
 * an authorization-code exchange with PKCE. The session token from settings goes to authorize
 * along with the code challenge, and the returned redirect URL is parsed for a code. That code is
 * exchanged together with the matching verifier. The resulting tokens are saved in settings and
 * the access token is returned. Any failure stops the chain and comes back as an error.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.helpers.Url
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.exceptions.ConfigurationException
import com.cylara.identity.network.responses.OAuthResultToken
import com.cylara.identity.repository.OAuthRepository
import com.cylara.identity.repository.TokenRepository

import io.ktor.util.toMap

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

import kotlinx.coroutines.CoroutineScope

@InternalIdentityApi
internal class OAuthRepositoryImpl(
    private val oauthApi: OAuthAPI,
    private val profileApi: ProfileApi,
    provider: RemoteConfigProvider,
    settings: SharedSettingsHelper,
    analytics: AnalyticsLogger,
    private val tokenRepository: TokenRepository,
    scope: CoroutineScope
) : OAuthRepository, BaseAuthenticationRepository(provider, settings, analytics, scope) {

    override suspend fun getOrGenerateAccessToken(clientId: String): NetworkResult<String> {

        tokenRepository.getValidAccessToken()?.let { token ->
            return NetworkResult.Success(token)
        }

        val sessionToken = settings.getToken() ?: return NetworkResult.Error(
            ConfigurationException("Session token is missing", null)
        )
        // PKCE: random code verifier and its SHA-256 challenge, base64url without padding
        val codeVerifier = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") {
            (it.toInt() and 0xff).toString(16).padStart(2, '0')
        }
        // The verifier is the 32 random bytes written as 64 lowercase hex characters; masking with
        // 0xff keeps negative bytes from sign-extending. The 32-byte digest encodes to 44 Base64
        // characters with one '=' pad, which leaves a 43-character challenge after the URL-safe
        // replacements.
        val codeChallenge = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(codeVerifier.encodeToByteArray()))
            .replace("+", "-").replace("/", "_").replace("=", "")
        val overrides = OAuthRequestOverrides()

        return when (val result = oauthApi.authorize(
            sessionToken = sessionToken,
            codeChallenge = codeChallenge,
            scope = "profile",
            overrides = overrides
        )) {
            is NetworkResult.Success -> {
                val redirectUrl = Url(urlString = result.data)
                val parameters = redirectUrl.url.parameters.toMap()
                // Query parameters can repeat or be empty, so only the first value of each key is
                // kept and keys without values are dropped.
                val params = parameters.mapNotNull { param ->
                    val value = param.value.firstOrNull()
                    if (value != null) {
                        param.key to value
                    } else {
                        null
                    }
                }.toMap()

                // Without a code nothing is exchanged or saved.
                val code = params["code"] ?: return NetworkResult.Error(
                    ConfigurationException(
                        "Missing code in redirect URL", null
                    )
                )

                // The verifier must be the same string whose hash was sent as the challenge above,
                // or the exchange cannot be matched to the authorization.
                when (val outcome = oauthApi.exchangeCode(
                    code = code,
                    codeVerifier = codeVerifier,
                    callbackUrl = "exampleapp://oauth-result",
                )) {
                    is NetworkResult.Success -> {
                        // The response's jwtToken is stored as the ID token next to the access and
                        // refresh tokens.
                        settings.saveTokens(
                            accessToken = outcome.data.accessToken,
                            refreshToken = outcome.data.refreshToken,
                            idToken = outcome.data.jwtToken
                        )

                        NetworkResult.Success(outcome.data.accessToken)
                    }

                    is NetworkResult.Error -> outcome
                }
            }

            is NetworkResult.Error -> {
                // Authorization failures are passed through unchanged.
                result
            }
        }
    }
}
