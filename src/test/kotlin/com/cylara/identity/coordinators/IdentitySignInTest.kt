/*
 * Runs two full sign-in journeys against the identity server using the shared object graph. The
 * first registers, signs out, fails with a wrong password and then logs in. The second registers
 * with email only, then tries a wrong one-time code and then the right one. Each test builds a
 * fresh address from System.nanoTime, so repeated runs don't collide with accounts that are
 * already registered. The one-time code is read from standard output, which is captured while the
 * code is requested.
 */
package com.cylara.identity.coordinators

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.identity.IdentityTestGraph
import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.coordinators.emailonly.DefaultOneTimeCodeAuthCoordinator
import com.cylara.identity.network.OTCReason
import com.cylara.identity.repository.impl.EmailOnlyFlowRepositoryImpl
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@OptIn(InternalIdentityApi::class)
internal class IdentitySignInTest : IdentityTestGraph() {

    @Test
    fun signUpSignOutWrongPasswordThenSignIn() = runBlocking {
        val address = "reader${System.nanoTime()}@example.com"

        val data = FirstPartyRegistrationData("Ada", "Reader", null, null, null, null, null, "19103", null)
        email.register(EventParams.DEFAULT, address, "Secret123!", data, ProfileCallbackAdapter {}, false, arrayListOf())
        // register must leave the user coordinator Authenticated with the new address; the cast
        // fails the test if it is in any other state.
        assertEquals(address, (user.stateFlow.value as AuthenticationState.Authenticated).profile.email)
        assertTrue(settings.isAuthenticated())

        // Sign-out must clear both the coordinator state and the stored authentication flag.
        email.signOut(SignOutEventParams.DEFAULT)
        assertEquals(AuthenticationState.Unauthenticated, user.stateFlow.value)
        assertFalse(settings.isAuthenticated())

        // A wrong password must put an AuthenticationFailed error in the coordinator's UI state
        // and leave the user signed out.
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
        // System.out is swapped for a buffer only around requestOneTimeCode and is restored in
        // finally, so a throw doesn't leave output captured.
        System.setOut(PrintStream(printed, true))
        try { otc.requestOneTimeCode(address, OTCReason.LOGIN) } finally { System.setOut(out) }
        // The regex takes the six digits after the address; the !! fails the test if no such line
        // was printed.
        val code = Regex("one-time code for \\S+: (\\d{6})").find(printed.toString())!!.groupValues[1]

        // The wrong code is chosen so it can't match the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        otc.loginWithOneTimeCode(address, if (code == "000000") "111111" else "000000", EventParams.DEFAULT, arrayListOf())
        assertTrue((otc.loginUiState.value as LoginUiState.Error).errorType is IdmServerErrorType.AuthenticationFailedOneTimeCode)

        otc.loginWithOneTimeCode(address, code, EventParams.DEFAULT, arrayListOf())
        assertEquals(address, ((otc.loginUiState.value as LoginUiState.Success).loginState as LoginState.LoggedIn).profile.email)
        assertEquals("Otto", (user.stateFlow.value as AuthenticationState.Authenticated).profile.firstName)
    }
}
