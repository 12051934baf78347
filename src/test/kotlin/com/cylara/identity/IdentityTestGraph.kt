/*
 * Builds one set of the identity SDK's email sign-in objects for each test class that extends it,
 * wired to an identity server started through StubServers. Fields are built in the order they are
 * declared, each from the ones above it. The HTTP client feeds the session, profile and
 * email-validation APIs. Those feed the token, session and profile repositories, which feed the
 * user coordinator and then the email coordinator that the tests call. Every OAuth call goes to
 * noOAuth, which throws.
 */
package com.cylara.identity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.touchlab.kermit.Logger
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.api.EmailValidationApiImpl
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.responses.OAuthResultToken
import com.cylara.identity.repository.impl.IdmRepositoryImpl
import com.cylara.identity.repository.impl.SessionRepositoryImpl
import com.cylara.identity.repository.impl.TokenRepositoryImpl
import com.cylara.identity.stubs.DefaultAnalyticsLogger
import com.cylara.identity.stubs.DefaultRemoteConfigProvider
import com.cylara.identity.validator.DefaultEmailValidator
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import kotlinx.coroutines.MainScope
import start.StubServers

/** The identity SDK's email sign-in classes over the identity stand-in server, for the sign-in tests to share. */
@OptIn(InternalIdentityApi::class)
internal abstract class IdentityTestGraph {

    /** Password and one-time-code sign-in touch no OAuth tokens (the service hands out none), so any call is a failure. */
    internal val noOAuth = object : OAuthAPI {
        // error throws IllegalStateException, so a test that reaches any OAuth call fails there
        // instead of getting an invented result.
        override suspend fun authorize(sessionToken: String, codeChallenge: String, scope: String, overrides: OAuthRequestOverrides?): NetworkResult<String> = error("unexpected")
        override suspend fun refreshAccessToken(refreshToken: String, overrides: OAuthRequestOverrides?): NetworkResult<OAuthResultToken> = error("unexpected")
        override suspend fun revokeOauthToken(token: String, overrides: OAuthRequestOverrides?): NetworkResult<Unit> = error("unexpected")
        override suspend fun exchangeCode(code: String, codeVerifier: String, callbackUrl: String): NetworkResult<OAuthResultToken> = error("unexpected")
        override suspend fun validateToken(sessionToken: String, deviceCode: String, uniqueIdentifier: String): NetworkResult<OAuthResultToken> = error("unexpected")
    }

    /**
     * The server starts while this object is being built, before any request from the client
     * below.
     */
    internal val server = StubServers.startIdentity()
    internal val context = ApplicationProvider.getApplicationContext<Context>()
    internal val logger = Logger.withTag("test")
    /**
     * The settings helper wraps two separate SharedPreferences files; tests read authentication
     * state, tokens and the profile back through it.
     */
    internal val settings = DefaultSharedSettingsHelper(logger,
        SharedPreferencesSettings(context.getSharedPreferences("keychain", Context.MODE_PRIVATE)),
        SharedPreferencesSettings(context.getSharedPreferences("plain", Context.MODE_PRIVATE)), null)
    internal val config = IdentityApiConfig(Environment.Prod)
    /**
     * LogLevel.NONE keeps request logging off; this one client is shared by every API built below.
     */
    internal val client = KtorHttpClient(logger, OkHttp.create(), LogLevel.NONE, false)
    internal val sessionApi = SessionApiImpl(client, config)
    internal val profileApi = ProfileApiImpl(client, config)
    internal val provider = DefaultRemoteConfigProvider()
    internal val remoteConfig = DefaultRemoteConfigDataSource(provider)
    internal val analytics = DefaultAnalyticsLogger()
    /**
     * The same TokenRepositoryImpl goes into both repositories below, so they work with one token
     * store.
     */
    internal val tokens = TokenRepositoryImpl(settings, sessionApi, noOAuth, remoteConfig)
    internal val sessions = SessionRepositoryImpl(sessionApi, profileApi, noOAuth, provider, settings, analytics, tokens, MainScope())
    internal val profiles = IdmRepositoryImpl(profileApi, settings, provider, analytics, remoteConfig, tokens, MainScope())
    internal val user = UserAuthenticationCoordinator(settings, profiles, sessions, remoteConfig)
    internal val emailValidator = DefaultEmailValidator(remoteConfig, EmailValidationApiImpl(client, config), logger)
    /**
     * The email coordinator joins the email validator, the user coordinator and the session
     * repository; tests drive sign-up, sign-in and sign-out through it.
     */
    internal val email = EmailAuthCoordinator(settings, emailValidator, logger, user, sessions)
}
