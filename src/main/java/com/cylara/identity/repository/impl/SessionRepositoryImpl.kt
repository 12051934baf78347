/*
 * Implements SessionRepository sign-in, registration, session checks and sign-out on top of
 * SessionApi, ProfileApi and OAuthAPI. It reuses the settings, analytics and coroutine scope held
 * by BaseAuthenticationRepository. Each public sign-in method wraps one provider call in a suspend
 * lambda and passes it, with a SignInType, to loginAny or registerAny. It then maps the outcome
 * with mapSuccessData for that same SignInType. Session calls that succeed store their session
 * token in settings through saveSession. Sign-out captures the stored tokens, reverts the local
 * session, then revokes each non-blank token in its own coroutine.
 */
package com.cylara.identity.repository.impl

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.ext.mapSuccessData
import com.cylara.identity.ext.onSuccess
import com.cylara.identity.ext.toProfile
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.ProfileResponse
import com.cylara.identity.network.responses.ServerResultData
import com.cylara.identity.network.responses.ServerSessionData
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.network.responses.SessionResponseData
import com.cylara.identity.repository.SessionRepository
import com.cylara.identity.repository.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two NetworkResult classes are in play: network.api.NetworkResult is imported and used for raw
 * API results. The public methods declare the fully qualified
 * com.cylara.identity.network.NetworkResult, which mapSuccessData yields.
 */
@InternalIdentityApi
internal class SessionRepositoryImpl(
    private val sessionApi: SessionApi,
    private val profileApi: ProfileApi,
    private val oAuthApi: OAuthAPI,
    remoteConfigProvider: RemoteConfigProvider,
    settings: SharedSettingsHelper,
    analytics: AnalyticsLogger,
    private val tokenRepository: TokenRepository,
    scope: CoroutineScope
) : BaseAuthenticationRepository(
    remoteConfigProvider,
    settings,
    analytics,
    scope
),
    SessionRepository {

    /**
     * Returns once revertUserSession finishes and the revocation coroutines are launched. It does
     * not wait for the revocations, so their outcomes and failures never reach the caller.
     */
    override suspend fun logout(params: SignOutEventParams) {
        // All three tokens are read before revertUserSession runs, so the revocations use the
        // values held when logout began.
        val accessToken = settings.getAccessToken()
        val refreshToken = settings.getRefreshToken()
        val idToken = settings.getIdToken()

        revertUserSession(params)

        // Each token is revoked only when it is neither null nor blank. For example, with only a
        // refresh token stored, exactly one coroutine is launched.
        if (!accessToken.isNullOrBlank()) {
            scope.launch {
                revokeAccessToken(accessToken)
            }
        }

        if (!refreshToken.isNullOrBlank()) {
            scope.launch {
                revokeRefreshToken(refreshToken)
            }
        }

        if (!idToken.isNullOrBlank()) {
            scope.launch {
                revokeIdToken(idToken)
            }
        }
    }

    /**
     * Without a stored token this returns false at once, with no network call and no revert.
     */
    override suspend fun validateSession(params: EventParams): Boolean {
        val idmTxref = settings.getToken() ?: return false
        val result = sessionApi.validate(idmTxref, RequestOverrides())
        // A success takes the server's own result code. An ApiException takes its code. Any other
        // error maps to 0.
        val code = when (result) {
            is NetworkResult.Success -> result.data.result.code
            is NetworkResult.Error -> (result.error as? ApiException)?.code ?: 0
        }
        // Only 401 counts as invalid. A timeout that is not an ApiException yields 0, so the
        // session is still reported valid and kept.
        val isValid = code != 401
        val validationResult = NetworkResult.Success(isValid)
        if (!isValid) {
            revertUserSession(params)
        }
        // validationResult is always a Success, so getOrThrow returns isValid here.
        return validationResult.getOrThrow()
    }

    /**
     * Signs in with an existing token by fetching the profile it belongs to. This path passes no
     * selections and never calls saveSession.
     */
    override suspend fun getSessionWithToken(
        token: String,
        params: EventParams
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return loginAny(
            SignInType.CROSS_AUTHENTICATION,
            params,
            selections = emptyList(),
            service = {
                when (val result = profileApi.getProfile(token)) {
                    is NetworkResult.Success -> NetworkResult.Success(
                        SessionResponseData(
                            result = ServerResultData(
                                result.data.result.code,
                                result.data.result.message,
                                result.data.result.description
                            ),
                            idmTxRef = result.data.idmTxRef,
                            profile = result.data.profile.toProfile(),
                            session = ServerSessionData(
                                token = token
                            )
                        )
                    )

                    is NetworkResult.Error -> result
                }
            }
        ).mapSuccessData(
            SignInType.CROSS_AUTHENTICATION
        )
    }

    /**
     * Password sign-in. The sources list is handed to loginAny, while the lambda saves the session
     * token on success.
     */
    override suspend fun getSession(
        email: String,
        password: String,
        params: EventParams,
        sources: ArrayList<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return loginAny(
            SignInType.EMAIL,
            params,
            sources,
            suspend {
                loginWithEmail(
                    email,
                    password
                )
            }
        ).mapSuccessData(
            SignInType.EMAIL
        )
    }

    /**
     * Registration takes two lambdas: the account-creation call and a fallback that is the plain
     * email sign-in. How createAccount chooses between them is decided inside registerAny.
     */
    override suspend fun registerWithEmail(
        email: String,
        password: String,
        params: EventParams,
        createAccount: Boolean,
        additionalData: FirstPartyRegistrationData,
        sources: ArrayList<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return registerAny(
            SignInType.EMAIL,
            params,
            createAccount,
            sources,
            {
                registerEmailAccount(
                    email,
                    password,
                    additionalData
                )
            },
            {
                fallbackEmailSession(
                    email,
                    password
                )
            }
        ).mapSuccessData(
            SignInType.EMAIL
        )
    }

    /**
     * Same flow as getSession, but the session is obtained from an Apple token alone.
     */
    override suspend fun getSessionWithApple(
        token: String,
        params: EventParams,
        sources: List<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return loginAny(
            SignInType.APPLE,
            params,
            sources,
            {
                loginWithApple(
                    token
                )
            }
        ).mapSuccessData(
            SignInType.APPLE
        )
    }

    /**
     * appleId is sent only with the account-creation call. The fallback sign-in uses the token
     * alone.
     */
    override suspend fun registerWithApple(
        token: String,
        appleId: String,
        params: EventParams,
        createAccount: Boolean,
        additionalData: FirstPartyRegistrationData,
        sources: ArrayList<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return registerAny(
            SignInType.APPLE,
            params,
            createAccount,
            sources,
            {
                registerAppleAccount(
                    token,
                    appleId,
                    additionalData
                )
            },
            {
                fallbackAppleSession(
                    token
                )
            }
        ).mapSuccessData(
            SignInType.APPLE
        )
    }

    /**
     * The Google sign-in sends both the Google token and the separate access token to SessionApi.
     */
    override suspend fun getSessionWithGoogle(
        token: String,
        accessToken: String,
        params: EventParams,
        sources: List<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return loginAny(
            SignInType.GOOGLE,
            params,
            sources,
            {
                loginWithGoogle(
                    googleToken = token,
                    accessToken = accessToken
                )
            }
        ).mapSuccessData(
            SignInType.GOOGLE
        )
    }

    /**
     * Both tokens go to the creation call and to the fallback sign-in, while additionalData goes
     * only to creation.
     */
    override suspend fun registerWithGoogle(
        token: String,
        accessToken: String,
        params: EventParams,
        createAccount: Boolean,
        additionalData: FirstPartyRegistrationData,
        sources: ArrayList<String>
    ): com.cylara.identity.network.NetworkResult<IdmServerOk<SessionResponse>> {
        return registerAny(
            SignInType.GOOGLE,
            params,
            createAccount,
            sources,
            {
                registerGoogleAccount(
                    googleToken = token,
                    accessToken = accessToken,
                    firstPartyRegistrationData = additionalData
                )
            },
            {
                fallbackGoogleSession(
                    token,
                    accessToken
                )
            }
        ).mapSuccessData(
            SignInType.GOOGLE
        )
    }


    /**
     * Stores the session token only on success and returns the same result, so error results pass
     * through untouched.
     */
    private suspend fun NetworkResult<SessionResponse>.saveSession() = onSuccess { settings.saveSession(it.session.token) }

    /**
     * Every login helper sends a fresh RequestOverrides() and then runs saveSession on the result.
     */
    private suspend fun loginWithEmail(email: String, password: String) =
        sessionApi.getSession(email, password, RequestOverrides()).saveSession()

    private suspend fun loginWithApple(token: String) =
        sessionApi.getSessionWithApple(token, RequestOverrides()).saveSession()

    private suspend fun loginWithGoogle(googleToken: String, accessToken: String) =
        sessionApi.getSessionWithGoogle(googleToken, accessToken, RequestOverrides()).saveSession()

    /**
     * Each fallback is the matching login helper, so a fallback that succeeds also stores the
     * session token.
     */
    private suspend fun fallbackEmailSession(email: String, password: String) = loginWithEmail(email, password)

    private suspend fun fallbackAppleSession(token: String) = loginWithApple(token)

    private suspend fun fallbackGoogleSession(googleToken: String, accessToken: String) = loginWithGoogle(googleToken, accessToken)

    // The password travels as a request header, as it does for the password sign-in.
    private suspend fun registerEmailAccount(email: String, password: String, data: FirstPartyRegistrationData): NetworkResult<ProfileResponse> =
        profileApi.createWithEmail("", email, data, RequestOverrides(mapOf("password" to password)))

    /**
     * The register helpers return a ProfileResponse and do not call saveSession.
     */
    private suspend fun registerAppleAccount(token: String, appleId: String, data: FirstPartyRegistrationData): NetworkResult<ProfileResponse> =
        profileApi.createWithApple(token, appleId, data)

    private suspend fun registerGoogleAccount(googleToken: String, accessToken: String, firstPartyRegistrationData: FirstPartyRegistrationData): NetworkResult<ProfileResponse> =
        profileApi.createWithGoogle(googleToken, accessToken, firstPartyRegistrationData)

    /**
     * All three revoke helpers call the same revokeOauthToken endpoint with a new
     * OAuthRequestOverrides(); they differ only in which token they pass.
     */
    private suspend fun revokeAccessToken(token: String) = oAuthApi.revokeOauthToken(token, OAuthRequestOverrides())

    private suspend fun revokeRefreshToken(token: String) = oAuthApi.revokeOauthToken(token, OAuthRequestOverrides())

    private suspend fun revokeIdToken(token: String) = oAuthApi.revokeOauthToken(token, OAuthRequestOverrides())
}
