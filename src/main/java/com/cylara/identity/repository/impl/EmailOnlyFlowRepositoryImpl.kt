/*
 * Runs the email-only sign-up and one-time-code login flows against the profile and session APIs,
 * turning the API layer's NetworkResult into the identity layer's NetworkResult of the same name.
 * A success becomes an IdmServerOk holding the server name and payload, and an error goes through
 * toNetworkResult tagged EMAIL_ONLY. Registration and code verification write to the settings
 * inherited from BaseAuthenticationRepository, while requesting a code only passes the server's
 * auth context back.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigProvider
import android.os.Parcelable
import com.cylara.identity.ext.mapSuccessData
import com.cylara.identity.ext.onSuccess
import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.ext.toNetworkResult
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.OneTimeCodeAuthContextData
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.repository.EmailOnlyFlowRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Only the two APIs are kept as fields; the config provider, settings helper, analytics logger and
 * scope are handed straight to the base class, which exposes settings and analytics.
 */
@InternalIdentityApi
internal class EmailOnlyFlowRepositoryImpl(
    private val sessionApi: SessionApi,
    private val profileApi: ProfileApi,
    remoteConfigProvider: RemoteConfigProvider,
    sharedSettingsHelper: SharedSettingsHelper,
    analyticsLogger: AnalyticsLogger,
    scope: CoroutineScope,
) : BaseAuthenticationRepository(remoteConfigProvider, sharedSettingsHelper, analyticsLogger, scope),
    EmailOnlyFlowRepository {
    /**
     * The unqualified NetworkResult in this class is the API-layer type, while return types name
     * the identity-layer type in full, so each branch converts between the two.
     */
    override suspend fun registerEmailOnly(
        eventParams: EventParams,
        email: String,
        registrationData: FirstPartyRegistrationData,
        thirdPartyTokens: ArrayList<out Parcelable>,
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<ProfileModel>> {
        return when (
            val apiResult = profileApi.createWithEmail(
                accessToken = "",
                email = email,
                data = registrationData,
            )
        ) {
            is NetworkResult.Success -> {
                val profile = apiResult.data.profile
                // Tokens are stored before any analytics call, so they stay saved even if the
                // analytics below throws.
                settings.saveThirdPartyToken(profile.userId, thirdPartyTokens)

                // Analytics are flushed even when tracking the registration fails
                try {
                    // If this or the logging call throws, the exception leaves the method after
                    // the flush and no Success is returned, though the tokens are already saved.
                    updateIdentityAnalytics(profile, identify = true, isSignIn = false, fetchConfig = true)
                    analytics.logRegistrationSuccess(SignInType.EMAIL_ONLY, eventParams)
                } finally {
                    analytics.flushEvents()
                }

                com.cylara.identity.network.NetworkResult.Success(
                    IdmServerOk(apiResult.data.serverName, apiResult.data.profile),
                )
            }
            is NetworkResult.Error -> apiResult.error.toNetworkResult(SignInType.EMAIL_ONLY)
        }
    }

    override suspend fun getSessionWithOneTimeCode(
        otp: String,
        email: String,
        eventParams: EventParams,
        thirdPartyTokens: ArrayList<out Parcelable>,
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        // selections is passed as an empty list, and mapSuccessData then converts loginAny's
        // result to the declared return type.
        return loginAny(
            service = { sessionApi.verifyOneTimeCode(email, otp, OTCReason.LOGIN, RequestOverrides()).onSuccess {
                // These writes run inside onSuccess, so they happen only for a verified code and
                // before loginAny sees the result; the session token is saved before the
                // third-party tokens.
                settings.saveSession(it.session.token)
                settings.saveThirdPartyToken(it.profile.userId, thirdPartyTokens)
            } },
            eventParams = eventParams,
            signInType = SignInType.EMAIL_ONLY,
            selections = emptyList(),
        ).mapSuccessData(SignInType.EMAIL_ONLY)
    }

    override suspend fun requestOneTimeCode(
        email: String,
        otpReason: OTCReason,
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<OneTimeCodeAuthContext>> {
        // Unlike the other two methods, a successful request here writes no settings and logs no
        // analytics.
        return when (val apiResult = sessionApi.requestOneTimeCode(email, otpReason, RequestOverrides())) {
            is NetworkResult.Success -> {
                com.cylara.identity.network.NetworkResult.Success(
                    IdmServerOk(apiResult.data.serverName, apiResult.data.authContext),
                )
            }
            is NetworkResult.Error -> apiResult.error.toNetworkResult(SignInType.EMAIL_ONLY)
        }
    }
}
