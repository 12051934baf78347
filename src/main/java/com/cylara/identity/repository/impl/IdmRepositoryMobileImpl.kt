package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.ext.mapSuccessData
import com.cylara.identity.ext.onSuccess
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.repository.IdmRepositoryMobile
import com.cylara.identity.repository.TokenRepository
import kotlinx.coroutines.CoroutineScope

/** The profile repository of the mobile SDK, which can also set a new password with a reset token. */
@InternalIdentityApi
internal class IdmRepositoryMobileImpl(
    private val profileApi: ProfileApi,
    settings: SharedSettingsHelper,
    provider: RemoteConfigProvider,
    analytics: AnalyticsLogger,
    remoteConfig: RemoteConfigDataSource,
    tokenRepository: TokenRepository,
    scope: CoroutineScope
) : IdmRepositoryImpl(profileApi, settings, provider, analytics, remoteConfig, tokenRepository, scope), IdmRepositoryMobile {
    /**
     * The reset token authorizes the change; [identifier] is not sent. The answer is a session, kept
     * as every sign-in keeps its session and profile.
     */
    override suspend fun updatePasswordWithToken(password: String, identifier: String, token: String): NetworkResult<IdmServerOk<SessionResponse>> =
        loginAny(SignInType.UNKNOWN, EventParams.DEFAULT, emptyList()) {
            // The new password is sent twice, and the session is saved only on success, before the
            // result is mapped.
            profileApi.createNewPassword(token, password, password).onSuccess { settings.saveSession(it.session.token) }
        }.mapSuccessData(SignInType.UNKNOWN)
}
