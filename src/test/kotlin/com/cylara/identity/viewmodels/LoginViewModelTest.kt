package com.cylara.identity.viewmodels

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import co.touchlab.kermit.Logger
import com.cylara.identity.DefaultSharedSettingsHelper
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.EmailValidationApiImpl
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.OAuthResultToken
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.repository.impl.IdmRepositoryImpl
import com.cylara.identity.repository.impl.SessionRepositoryImpl
import com.cylara.identity.repository.impl.TokenRepositoryImpl
import com.cylara.identity.stubs.DefaultAnalyticsLogger
import com.cylara.identity.stubs.DefaultRemoteConfigProvider
import com.cylara.identity.validator.DefaultEmailValidator
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StubServers
import com.cylara.identity.network.api.NetworkResult as ApiResult

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
class LoginViewModelTest {

    /** Password sign-in touches neither OAuth tokens nor passkeys, so any call of them is a failure. */
    private val noOAuth = object : OAuthAPI {
        override suspend fun authorize(sessionToken: String, codeChallenge: String, scope: String, overrides: OAuthRequestOverrides?): ApiResult<String> = error("unexpected")
        override suspend fun refreshAccessToken(refreshToken: String, overrides: OAuthRequestOverrides?): ApiResult<OAuthResultToken> = error("unexpected")
        override suspend fun revokeOauthToken(token: String, overrides: OAuthRequestOverrides?): ApiResult<Unit> = error("unexpected")
        override suspend fun exchangeCode(code: String, codeVerifier: String, callbackUrl: String): ApiResult<OAuthResultToken> = error("unexpected")
        override suspend fun validateToken(sessionToken: String, deviceCode: String, uniqueIdentifier: String): ApiResult<OAuthResultToken> = error("unexpected")
    }
    private val noPasskeys = object : PasskeyRepository {
        override suspend fun createPasskey(token: String, data: PasskeyApi.PasskeyRegistrationData): NetworkResult<IdmServerOk<Unit>> = error("unexpected")
        override suspend fun initializePasskey(authMode: PasskeyAuthMode): NetworkResult<IdmServerOk<PasskeyInitResponse>> = error("unexpected")
        override suspend fun authenticatePasskey(authID: String, data: PasskeyApi.PasskeyAuthenticationData, eventParams: EventParams): NetworkResult<*> = error("unexpected")
    }
    private val noAnalytics = object : AnalyticsDispatcher {
        override fun trackClick(clickLocation: ClickLocation, pageName: PageName) = Unit
        override fun trackPageView(pageName: PageName) = Unit
        override fun trackNavigation(clickLocationEventName: String, pageName: PageName) = Unit
        override fun logError(description: String, errorType: ErrorType, errorSystem: ErrorSystem, details: String?) = Unit
        override fun logErrorSimple(description: String, errorType: ErrorType, errorSystem: ErrorSystem) = Unit
        override val currentParams = EventParams.DEFAULT
    }

    private val server = StubServers.startIdentity()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val logger = Logger.withTag("test")
    private val settings = DefaultSharedSettingsHelper(logger,
        SharedPreferencesSettings(context.getSharedPreferences("keychain", Context.MODE_PRIVATE)),
        SharedPreferencesSettings(context.getSharedPreferences("plain", Context.MODE_PRIVATE)), null)
    private val config = IdentityApiConfig(Environment.Prod)
    private val client = KtorHttpClient(logger, OkHttp.create(), LogLevel.NONE, false)
    private val sessionApi = SessionApiImpl(client, config)
    private val profileApi = ProfileApiImpl(client, config)
    private val provider = DefaultRemoteConfigProvider()
    private val remoteConfig = DefaultRemoteConfigDataSource(provider)
    private val analytics = DefaultAnalyticsLogger()
    private val tokens = TokenRepositoryImpl(settings, sessionApi, noOAuth, remoteConfig)
    private val sessions = SessionRepositoryImpl(sessionApi, profileApi, noOAuth, provider, settings, analytics, tokens, MainScope())
    private val profiles = IdmRepositoryImpl(profileApi, settings, provider, analytics, remoteConfig, tokens, MainScope())
    private val user = UserAuthenticationCoordinator(settings, profiles, sessions, remoteConfig)
    private val emailValidator = DefaultEmailValidator(remoteConfig, EmailValidationApiImpl(client, config), logger)
    private val email = EmailAuthCoordinator(settings, emailValidator, logger, user, sessions)

    @Test
    fun wrongPasswordOnTheLoginScreenEndsInAnAuthenticationError() {
        val address = "login${System.nanoTime()}@example.com"
        runBlocking {
            email.register(EventParams.DEFAULT, address, "Secret123!", FirstPartyRegistrationData("Ada", null, null, null, null, null, null, null, null), ProfileCallbackAdapter {}, false, arrayListOf())
            email.signOut(SignOutEventParams.DEFAULT)
        }
        val model = LoginViewModel(
            email, PageName.LOGIN, emailValidator, DefaultPasswordValidator, ThirdPartyAuthCoordinator(logger, user, sessions),
            remoteConfig, user, noPasskeys, logger, noAnalytics,
        )

        model.setEmail(address)
        model.setPassword("wrong")
        model.continueWithEmailAndPassword()
        awaitMain { model.emailAuthCoordinator.uiState.value is LoginUiState.Error }
        assertEquals(
            LoginUiState.Error(LoginState.NeedsLogin, IdmServerErrorType.AuthenticationFailed),
            model.emailAuthCoordinator.uiState.value
        )

        // The same screen then signs in with the right password.
        model.setPassword("Secret123!")
        model.continueWithEmailAndPassword()
        awaitMain { user.stateFlow.value is AuthenticationState.Authenticated }
        assertEquals(address, (user.stateFlow.value as AuthenticationState.Authenticated).profile.email)
    }

    /** The sign-in runs in the view model's scope on the main looper while the request is served. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
