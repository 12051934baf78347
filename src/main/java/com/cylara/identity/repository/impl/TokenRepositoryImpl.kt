package com.cylara.identity.repository.impl

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.helpers.JWTHelper
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.repository.TokenRepository
import kotlinx.datetime.Clock

internal class TokenRepositoryImpl(
    private val sharedSettingsHelper: SharedSettingsHelper,
    private val sessionApi: SessionApi,
    private val oAuthApi: OAuthAPI,
    private val remoteConfigDataSource: RemoteConfigDataSource
) : TokenRepository {

    /**
     * Returns the stored access token if it is present and not within the threshold of expiry,
     * otherwise tries a refresh; any failure yields null.
     */
    override suspend fun getValidAccessToken(): String? {
        val currentAccessToken = sharedSettingsHelper.getAccessToken()
        // A failed validation or a missing valid token falls back to refreshing the token
        return validateToken(currentAccessToken).let {
            // A success holding null (token near expiry) also triggers a refresh here.
            if (it.isSuccess && it.getOrNull() != null) it else attemptToRefreshToken()
        }.fold(
            onSuccess = { it },
            onFailure = { null }
        )
    }

    override suspend fun getAnyValidToken(): String? {
        val currentAccessToken = sharedSettingsHelper.getIdToken()
        // Prefers the stored JWT when it passes the same expiry check; a null or expiring JWT
        // falls back to the access token path.
        return validateToken(currentAccessToken).fold(
            onSuccess = { it },
            onFailure = { null }
        ) ?: getValidAccessToken()
    }

    private suspend fun attemptToRefreshToken(): Result<String> {
        return runCatching {
            // A missing refresh token makes requireNotNull throw, which runCatching turns into a
            // failed Result.
            val refreshToken = requireNotNull(sharedSettingsHelper.getRefreshToken())
            val response = oAuthApi.refreshAccessToken(refreshToken, OAuthRequestOverrides()).getOrThrow()
            // Tokens are saved only after a successful response, so a failed refresh leaves the
            // stored tokens untouched.
            sharedSettingsHelper.saveTokens(response.accessToken, response.refreshToken, response.jwtToken)
            response.accessToken
        }
    }

    private suspend fun validateToken(accessToken: String?): Result<String?> {
        return runCatching {
            val currentAccessToken = requireNotNull(accessToken)

            val remainingMinutes = remoteConfigDataSource.accessTokenExpirationThreshold
            val tokenExpiresInLessThanMinutes = runCatching {
                val expirationDateMilliseconds = JWTHelper.getExpirationMilliseconds(currentAccessToken)
                // Threshold is now plus the configured minutes; e.g. 5 minutes adds 300000 ms.
                val thresholdDateMilliseconds = Clock.System.now().toEpochMilliseconds() + (remainingMinutes * 60000)
                // A token whose expiry cannot be read is treated as not expiring, so it is
                // returned as valid.
                requireNotNull(expirationDateMilliseconds) <= thresholdDateMilliseconds
            }.fold(
                onSuccess = { it },
                onFailure = { false }
            )

            // If the token is not valid anymore, or going to expire in less than the threshold minutes,
            // a null result will be propagated to the caller to attempt to refresh
            if(tokenExpiresInLessThanMinutes) {
                null
            } else currentAccessToken

        }
    }
}
