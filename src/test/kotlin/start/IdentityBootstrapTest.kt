/*
 * Starts the stub servers once for the class, then obtains the NbcNews application, whose startup
 * brings up the identity SDK. One test waits for the SDK to settle and expects both the SDK and
 * the app's auth repository to report logged-out. The other two launch IdentityActivity on a flow
 * through resultOf and compare the IdentityResult it finishes with.
 */
package start

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityResult
import com.cylara.identity.model.IdentityFlow
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.news.NbcNews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** NbcNews starts the identity SDK through AuthRepositoryImpl.initialize; with no stored session it reports logged-out. */
@RunWith(AndroidJUnit4::class)
class IdentityBootstrapTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    @Test
    fun initializeStartsTheSdkLoggedOut() {
        val app = ApplicationProvider.getApplicationContext<NbcNews>()
        // The SDK is expected to be ready as soon as the application exists, before any looper
        // work runs.
        assertTrue(IdentitySDK.isReady)
        // Twenty rounds of runMainLooper with a 50 ms pause, about one second in all, give startup
        // work time to post its state.
        repeat(20) { runMainLooper(0); Thread.sleep(50) }
        assertEquals(AuthenticationState.Unauthenticated, SharedIdentitySDK.authenticationState.value)
        // The app's own login flag must agree with the SDK's unauthenticated state.
        assertFalse(app.authRepository.isLoggedIn.value)
    }

    @Test
    fun aDisabledEmailOnlySignUpEndsWithItsErrorResult() {
        assertEquals(IdentityResult.Error(IdentityResult.Error.ErrorType.CreateProfileEmailOnlyDisabled),
            resultOf(IdentityFlow.CREATE_PROFILE_EMAIL_ONLY))
    }

    @Test
    fun profileManagementSignedOutEndsWithTheNotLoggedInResult() {
        // With no stored session, profile management cannot start and ends with UserNotLoggedIn.
        assertEquals(IdentityResult.Error(IdentityResult.Error.ErrorType.UserNotLoggedIn), resultOf(IdentityFlow.MANAGE_PROFILE))
    }

    /** Opens the identity activity on [flow] and gives the result it finishes with. */
    private fun resultOf(flow: IdentityFlow): IdentityResult? {
        val app = ApplicationProvider.getApplicationContext<NbcNews>()
        // The flow is passed to the activity as IdentityArgs under the "IDENTITY_ARGS" key.
        val intent = Intent(app, IdentityActivity::class.java).putExtra("IDENTITY_ARGS", IdentityArgs(flow = flow))
        ActivityScenario.launchActivityForResult<IdentityActivity>(intent).use { scenario ->
            repeat(20) { runMainLooper(0); Thread.sleep(50) }
            // The result is read from the "IDENTITY_RESULT" extra and is null when that extra is
            // absent, and the use block closes the scenario on return.
            return scenario.result.resultData.getParcelableExtra("IDENTITY_RESULT")
        }
    }
}
