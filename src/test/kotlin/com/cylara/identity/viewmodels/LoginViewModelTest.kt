/*
 * Drives the login view model with the email coordinator, user, sessions, validators and remote
 * config inherited from IdentityTestGraph. The first test creates and signs out an account, then
 * tries a wrong and a right password through the model. Between steps it pumps the main looper
 * until the awaited state appears, because the model's work finishes there. The passkey repository
 * throws on any call and the analytics dispatcher drops every event. The second test checks that a
 * password field attached to an email field refuses a password containing that email.
 */
package com.cylara.identity.viewmodels

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.identity.IdentityTestGraph
import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.DefaultPasswordInputViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.runMainLooper

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
internal class LoginViewModelTest : IdentityTestGraph() {

    /**
     * Every method throws, so a passkey call during these tests fails the test instead of passing
     * silently.
     */
    private val noPasskeys = object : PasskeyRepository {
        override suspend fun createPasskey(token: String, data: PasskeyApi.PasskeyRegistrationData): NetworkResult<IdmServerOk<Unit>> = error("unexpected")
        override suspend fun initializePasskey(authMode: PasskeyAuthMode): NetworkResult<IdmServerOk<PasskeyInitResponse>> = error("unexpected")
        override suspend fun authenticatePasskey(authID: String, data: PasskeyApi.PasskeyAuthenticationData, eventParams: EventParams): NetworkResult<*> = error("unexpected")
    }
    /**
     * Ignores every event; currentParams is always EventParams.DEFAULT.
     */
    private val noAnalytics = object : AnalyticsDispatcher {
        override fun trackClick(clickLocation: ClickLocation, pageName: PageName) = Unit
        override fun trackPageView(pageName: PageName) = Unit
        override fun trackNavigation(clickLocationEventName: String, pageName: PageName) = Unit
        override fun logError(description: String, errorType: ErrorType, errorSystem: ErrorSystem, details: String?) = Unit
        override fun logErrorSimple(description: String, errorType: ErrorType, errorSystem: ErrorSystem) = Unit
        override val currentParams = EventParams.DEFAULT
    }

    @Test
    fun wrongPasswordOnTheLoginScreenEndsInAnAuthenticationError() {
        // The time stamp keeps the address unused by earlier runs.
        val address = "login${System.nanoTime()}@example.com"
        runBlocking {
            // The account is registered and signed out before the model exists, so the model
            // starts signed out with an existing account.
            email.register(EventParams.DEFAULT, address, "Secret123!", FirstPartyRegistrationData("Ada", null, null, null, null, null, null, null, null), ProfileCallbackAdapter {}, false, arrayListOf())
            email.signOut(SignOutEventParams.DEFAULT)
        }
        // The model shares email and user with the registration above, so its sign-in acts on that
        // account.
        val model = LoginViewModel(
            email, PageName.LOGIN, emailValidator, DefaultPasswordValidator, ThirdPartyAuthCoordinator(logger, user, sessions),
            remoteConfig, user, noPasskeys, logger, noAnalytics,
        )

        model.setEmail(address)
        model.setPassword("wrong")
        // Returns before the request finishes; the result reaches uiState later, on the main
        // looper.
        model.continueWithEmailAndPassword()
        // awaitMain gives up silently at its deadline, so a timeout shows up as a failure of the
        // assertion below.
        awaitMain { model.emailAuthCoordinator.uiState.value is LoginUiState.Error }
        // A wrong password leaves the screen in NeedsLogin with AuthenticationFailed as the error.
        assertEquals(
            LoginUiState.Error(LoginState.NeedsLogin, IdmServerErrorType.AuthenticationFailed),
            model.emailAuthCoordinator.uiState.value
        )

        // The same screen then signs in with the right password.
        model.setPassword("Secret123!")
        // Success shows up on user.stateFlow, not on the screen's uiState, so that is what is
        // awaited.
        model.continueWithEmailAndPassword()
        awaitMain { user.stateFlow.value is AuthenticationState.Authenticated }
        assertEquals(address, (user.stateFlow.value as AuthenticationState.Authenticated).profile.email)
    }

    @Test
    fun aPasswordFieldAttachedToAnEmailFieldRefusesAPasswordHoldingThatEmail() {
        val emailField = DefaultEmailInputViewModel(emailValidator, remoteConfig)
        val passwordField = DefaultPasswordInputViewModel(DefaultPasswordValidator)
        // Dispatchers.Unconfined starts the attached collection in the calling thread, so no
        // looper has to be pumped for the password field to see the email.
        passwordField.onAttachPassword(CoroutineScope(Dispatchers.Unconfined), emailField)
        emailField.setEmail("ada@example.com")
        // The password is the email with one character appended.
        passwordField.setPassword("ada@example.com1")
        assertFalse(passwordField.passwordValidationState.value.valid)
    }

    /** The sign-in runs in the view model's scope on the main looper while the request is served. */
    private fun awaitMain(done: () -> Boolean) {
        // Waits at most 10 seconds of wall time. Each pass runs pending main-looper work, then
        // sleeps 20 ms so work on other threads can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            runMainLooper(0)
            Thread.sleep(20)
        }
    }
}
