/*
 * Adapts the passkey network API to the identity layer's result type. Registration and option
 * fetching call PasskeyApi directly, turning errors into results tagged SignInType.UNKNOWN and
 * wrapping success in IdmServerOk with the server name as its message. Authentication instead goes
 * through the inherited loginAny flow as a PASSKEY sign-in. Only option fetching reads an access
 * token from TokenRepository first.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.ext.mapSuccessData
import com.cylara.identity.ext.toNetworkResult
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.repository.TokenRepository
import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.network.NetworkResult as IdentityNetworkResult

@InternalIdentityApi
internal class PasskeyRepositoryImpl(
    remoteConfigProvider: RemoteConfigProvider,
    analytics: AnalyticsLogger,
    private val api: PasskeyApi,
    settings: SharedSettingsHelper,
    private val tokenRepository: TokenRepository,
    scope: CoroutineScope,
) : BaseAuthenticationRepository(remoteConfigProvider, settings, analytics, scope), PasskeyRepository {

    override suspend fun createPasskey(
        token: String,
        data: PasskeyApi.PasskeyRegistrationData
    ): IdentityNetworkResult<IdmServerOk<Unit>> {
        val signInType = SignInType.UNKNOWN
        // On success the response body is dropped: only its serverName is kept, as the message of
        // an IdmServerOk whose body is Unit.
        return when (val result = api.registerPasskey(token, data)) {
            is NetworkResult.Error -> result.error.toNetworkResult(signInType)
            is NetworkResult.Success -> IdentityNetworkResult.Success(
                IdmServerOk(
                    message = result.data.serverName,
                    body = Unit
                )
            )
        }
    }

    override suspend fun initializePasskey(authMode: PasskeyAuthMode): IdentityNetworkResult<IdmServerOk<PasskeyInitResponse>> {
        val signInType = SignInType.UNKNOWN
        // A missing valid token becomes an empty string, so the options request is still sent
        // rather than skipped.
        val token = tokenRepository.getValidAccessToken().orEmpty()
        // Unlike registration, success keeps the whole response as the body and also copies its
        // serverName into the message.
        return when (val result = api.fetchPasskeyOptions(authMode, token)) {
            is NetworkResult.Error -> result.error.toNetworkResult(signInType)
            is NetworkResult.Success -> IdentityNetworkResult.Success(
                IdmServerOk(
                    message = result.data.serverName,
                    body = result.data
                )
            )
        }
    }

    override suspend fun authenticatePasskey(
        authID: String,
        data: PasskeyApi.PasskeyAuthenticationData,
        eventParams: EventParams
    ): IdentityNetworkResult<*> {
        // The API call is passed as a lambda, so loginAny decides when it runs, and its result is
        // then mapped with the same PASSKEY type.
        return loginAny(
            signInType = SignInType.PASSKEY,
            eventParams = eventParams,
            emptyList(),
            service = { api.authenticatePasskey(authID, data) }
        ).mapSuccessData(SignInType.PASSKEY)
    }
}
