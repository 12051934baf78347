/*
 * A singleton front for the identity SDK that resolves its coordinators, repositories and data
 * sources lazily from the SDK's own Koin instance and exposes auth state, user id, profile and
 * session helpers. Fetching the access token, logging out, refreshing the profile and validating
 * the session all run under one shared mutex, so these calls never interleave. The two URL
 * builders get a token first and then pass it to GPMHelper. A session flag can switch off
 * cross-app sign-in reporting.
 */
package com.cylara.identity

import co.touchlab.kermit.Logger
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.crossapp.CrossAppDataSource
import com.cylara.identity.ext.isProfileOrShippingPage
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.mparticle.params.SignOutType
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.OAuthRepository
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools
import com.cylara.identity.logic.ShouldForceCompleteProfile

/**
 * Shared SDK for common Identity operations.
 */
object SharedIdentitySDK: IdentityKoinComponent {
    /**
     * Shared by getAccessToken, logout, updateAuthState and validateSession. A kotlinx Mutex is
     * not reentrant, so none of these may call another locked method while holding the lock, or it
     * would suspend forever.
     */
    private val syncMutex = Mutex()

    /**
     * Each lazy get() resolves through getKoin() on first access, so the SDK's Koin graph must be
     * ready by then.
     */
    private val crossAppDataSource : CrossAppDataSource by lazy { get() }

    /**
     * Renames the JVM getter so it does not clash with the explicit getUserAuthCoordinator()
     * function.
     */
    @get:JvmName("userAuthCoordinatorValue")
    private val userAuthCoordinator : UserAuthenticationCoordinator by lazy {
        get()
    }

    private val emailAuthCoordinator: EmailAuthCoordinator by lazy { get() }

    private val deletionCoordinator by lazy { get<DeletionCoordinator>() }

    private val idmRepository by lazy { get<IdmRepository>() }

    private val remoteConfigDataSource by lazy { get<RemoteConfigDataSource>() }

    private val oAuthRepository by lazy { get<OAuthRepository>() }

    /**
     * Resolves the Logger by passing a Logger tagged "gpm_sdk_log" as the injection parameter.
     */
    val logger by lazy { get<Logger> {
        parametersOf(Logger.withTag("gpm_sdk_log"))
    } }

    private val lazyHolder = lazy {
        if (KoinPlatformTools.defaultContext().getOrNull() == null) {
            IdentityMobileConfig.init()
        }
    }


    /**
     * Starts true. No code here sets it back after clearSessionFlag, so clearing it is one-way for
     * the life of the process.
     */
    @InternalLoginBridgeApi
    private val sessionFlag = atomic(true)


    /** @suppress */
    fun getUserAuthCoordinator() = userAuthCoordinator
    fun getLambdasInterface(): IdentityLambdas = IdentityLambdas

    /** The analytics logger, created on first use. */
    val identityAnalytics by lazy { get<AnalyticsLogger>() }

    /** The authentication state observers follow. */
    val authenticationState: StateFlow<AuthenticationState> get() = userAuthCoordinator.stateFlow

    fun getConfig() = IdentityMobileConfig

    /**
     * Provides the userId for the current session
     * @return The IDM userId
     */
    val userId: String get() = userAuthCoordinator.settings.let {
        // Uses the stored user UUID when there is one. Otherwise it falls back to the second
        // element of IdentityApiConfig.getUserIdPair().
        it.getUserUuid() ?: IdentityApiConfig.getUserIdPair().second
    }

    @InternalLoginBridgeApi
    fun getAuthStateFlow(): StateFlow<*> = userAuthCoordinator.stateFlow

    val profile: Profile? get() = userAuthCoordinator.settings.getProfile()

    /**
     * Both conditions must hold. After clearSessionFlag this returns false whatever the data
     * source reports.
     */
    fun isCrossAppSignedIn(): Boolean = sessionFlag.value && crossAppDataSource.isSignedIn

    @InternalLoginBridgeApi
    fun clearSessionFlag() {
        sessionFlag.value = false
    }

    /**
     * Sends every get() in this object to identityKoin() instead of the global Koin context.
     */
    override fun getKoin(): Koin = identityKoin()

    @InternalLoginBridgeApi
    internal suspend fun getAccessToken(): String? {
        syncMutex.withLock {
            // Any Error becomes null, so callers cannot tell why the token fetch failed.
            return when (val response = oAuthRepository.getOrGenerateAccessToken(IdentityApiConfig.config.oneIdClientId)) {
                is NetworkResult.Error -> null
                is NetworkResult.Success -> response.data
            }
        }
    }

    @InternalLoginBridgeApi
    internal suspend fun getEmailPreferencesUrl(): String {
        // If the token fetch fails, the null turns into an IllegalArgumentException.
        val accessToken = requireNotNull(getAccessToken())
        // Builds the path first and then wraps it with the token. The management-URL method
        // differs only in the argument it passes to GPMUrlPathSetter.
        val path = GPMHelper.buildGpmUrl(GPMUrlPathSetter(0))
        return GPMHelper.buildGpmUrl(LoginBridgeUrlBuilder(accessToken, path))
    }

    @InternalLoginBridgeApi
    internal suspend fun getManageProfileUrl(): String {
        val accessToken = requireNotNull(getAccessToken())
        val path = GPMHelper.buildGpmUrl(GPMUrlPathSetter(1))
        return GPMHelper.buildGpmUrl(LoginBridgeUrlBuilder(accessToken, path))
    }

    @InternalLoginBridgeApi
    internal suspend fun logout(pageName: String, pageType: String, referringPage: String, signOutType: SignOutType) {
        syncMutex.withLock {
            // Skips the cross-app sign-out for CrossAuthentication sign-outs. Otherwise it signs
            // out cross-app with the current userId before the email coordinator signs out.
            if (signOutType != SignOutType.CrossAuthentication) crossAppDataSource.signOut(userId = this.userId)

            emailAuthCoordinator.signOut(SignOutEventParams(pageName = pageName, pageType = pageType, referringPage = referringPage, signOutType = signOutType))
        }
    }

    @InternalLoginBridgeApi
    fun isPageRestricted(pageName: PageName): Boolean {
        var needsToCompleteProfile = false
        // For an unauthenticated user the method returns false without resolving
        // ShouldForceCompleteProfile.
        if (userAuthCoordinator.settings.isAuthenticated()) {
            // Resolves a new ShouldForceCompleteProfile from Koin on each call and invokes it as a
            // function. The page is restricted only if this returns true and the page is a profile
            // or shipping page.
            needsToCompleteProfile = get<ShouldForceCompleteProfile>()()
            if (needsToCompleteProfile) {
                if (pageName.isProfileOrShippingPage) {
                    return true
                }
            }
        }
        return false
    }

    @OptIn(InternalLoginBridgeApi::class)
    suspend fun updateAuthState(event: EventParams): AuthenticationState {
        syncMutex.withLock {
            // Returns whatever state fetchProfile produces, and holds the lock so it cannot
            // overlap a logout or token fetch.
            return userAuthCoordinator.fetchProfile(event)
        }
    }

    @OptIn(InternalLoginBridgeApi::class)
    suspend fun validateSession(): Boolean {
        syncMutex.withLock {
            // Validates the session with default event parameters.
            return userAuthCoordinator.validateSession(EventParams.DEFAULT)
        }
    }

}
