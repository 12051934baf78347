package com.cylara.identity.coordinators

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import co.touchlab.kermit.Logger
import com.cylara.identity.DefaultSharedSettingsHelper
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.api.EmailValidationApiImpl
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.OAuthResultToken
import com.cylara.identity.coordinators.emailonly.DefaultOneTimeCodeAuthCoordinator
import com.cylara.identity.network.OTCReason
import com.cylara.identity.repository.impl.EmailOnlyFlowRepositoryImpl
import com.cylara.identity.repository.impl.IdmRepositoryImpl
import com.cylara.identity.repository.impl.SessionRepositoryImpl
import com.cylara.identity.repository.impl.TokenRepositoryImpl
import com.cylara.identity.stubs.DefaultAnalyticsLogger
import com.cylara.identity.stubs.DefaultRemoteConfigProvider
import com.cylara.identity.validator.DefaultEmailValidator
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.StubServers
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
class IdentitySignInTest {

    /** This flow never revokes OAuth tokens (the service hands out none), so any call is a failure. */
    private val noOAuth = object : OAuthAPI {
        override suspend fun authorize(sessionToken: String, codeChallenge: String, scope: String, overrides: OAuthRequestOverrides?): NetworkResult<String> = error("unexpected")
        override suspend fun refreshAccessToken(refreshToken: String, overrides: OAuthRequestOverrides?): NetworkResult<OAuthResultToken> = error("unexpected")
        override suspend fun revokeOauthToken(token: String, overrides: OAuthRequestOverrides?): NetworkResult<Unit> = error("unexpected")
        override suspend fun exchangeCode(code: String, codeVerifier: String, callbackUrl: String): NetworkResult<OAuthResultToken> = error("unexpected")
        override suspend fun validateToken(sessionToken: String, deviceCode: String, uniqueIdentifier: String): NetworkResult<OAuthResultToken> = error("unexpected")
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
    private val email = EmailAuthCoordinator(settings, DefaultEmailValidator(remoteConfig, EmailValidationApiImpl(client, config), logger), logger, user, sessions)

    @Test
    fun signUpSignOutWrongPasswordThenSignIn() = runBlocking {
        val address = "reader${System.nanoTime()}@example.com"

        val data = FirstPartyRegistrationData("Ada", "Reader", null, null, null, null, null, "19103", null)
        email.register(EventParams.DEFAULT, address, "Secret123!", data, ProfileCallbackAdapter {}, false, arrayListOf())
        assertEquals(address, (user.stateFlow.value as AuthenticationState.Authenticated).profile.email)
        assertTrue(settings.isAuthenticated())

        email.signOut(SignOutEventParams.DEFAULT)
        assertEquals(AuthenticationState.Unauthenticated, user.stateFlow.value)
        assertFalse(settings.isAuthenticated())

        email.login(address, "wrong", EventParams.DEFAULT, arrayListOf())
        assertEquals(LoginUiState.Error(LoginState.NeedsLogin, IdmServerErrorType.AuthenticationFailed), email.uiState.value)
        assertEquals(AuthenticationState.Unauthenticated, user.stateFlow.value)

        email.login(address, "Secret123!", EventParams.DEFAULT, arrayListOf())
        assertEquals("Ada", (user.stateFlow.value as AuthenticationState.Authenticated).profile.firstName)
    }

    @Test
    fun emailOnlySignUpThenOneTimeCodeSignIn() = runBlocking {
        val address = "otc${System.nanoTime()}@example.com"
        val flow = EmailOnlyFlowRepositoryImpl(sessionApi, profileApi, provider, settings, analytics, MainScope())
        val otc = DefaultOneTimeCodeAuthCoordinator(flow, user, logger)
        flow.registerEmailOnly(EventParams.DEFAULT, address, FirstPartyRegistrationData("Otto", null, null, null, null, null, null, null, null), arrayListOf())

        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try { otc.requestOneTimeCode(address, OTCReason.LOGIN) } finally { System.setOut(out) }
        val code = Regex("one-time code for \\S+: (\\d{6})").find(printed.toString())!!.groupValues[1]

        otc.loginWithOneTimeCode(address, if (code == "000000") "111111" else "000000", EventParams.DEFAULT, arrayListOf())
        assertTrue((otc.loginUiState.value as LoginUiState.Error).errorType is IdmServerErrorType.AuthenticationFailedOneTimeCode)

        otc.loginWithOneTimeCode(address, code, EventParams.DEFAULT, arrayListOf())
        assertEquals(address, ((otc.loginUiState.value as LoginUiState.Success).loginState as LoginState.LoggedIn).profile.email)
        assertEquals("Otto", (user.stateFlow.value as AuthenticationState.Authenticated).profile.firstName)
    }
}
