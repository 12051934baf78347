/*
 * Drives the whole app from launch through the Account tab against stub servers started once for
 * the class: a sign-in service and a content server whose account page loads in a web view. Each
 * test uses AppScreen to tap, type and wait on the topmost activity. It reads one-time codes and
 * reset links from the AppScreen log and checks the token the app appends to the dashboard URL.
 * Before each test, onboarding is marked complete so the app opens on its tabs. After each test,
 * the auth repository signs out. Several tests register the profile over HTTP first instead of
 * through the forms.
 */
package start

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.news.HomeActivity
import com.cylara.news.NbcNews
import com.cylara.news.news.detail.DetailActivity
import com.google.gson.JsonParser
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL

/** The Account tab from the app's start: sign-up and sign-in, the dashboard page, its links, the password-reset link, saved stories. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = StubServers.start()
    }

    /**
     * nanoTime gives each test instance a different address, so every test works with a fresh
     * profile.
     */
    private val email = "reader${System.nanoTime()}@example.com"
    /**
     * A getter, so the system property is read at each use, after the class setup has run.
     */
    private val dashboard get() = System.getProperty("stubs.server.url") + "account/"

    @Before
    fun onboarded() = ApplicationProvider.getApplicationContext<NbcNews>().preferenceStorage.setOnboardingComplete()

    /** One app per process on a device: the session and the Parse.ly tracker end with it. */
    @After
    fun signedOut() {
        // signOut suspends, so runBlocking makes it finish before the next test starts.
        runBlocking { ApplicationProvider.getApplicationContext<NbcNews>().authRepository.signOut() }
    }

    /** A request to the sign-in service or the content server, as another party (the e-mail, the page's script) makes it. */
    private fun call(url: String, body: String? = null, vararg headers: Pair<String, String>): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            // Headers are set before any body is written, because request properties cannot change
            // once the connection is open. With a body the request becomes a POST, otherwise it
            // stays a GET. The whole response is read and decoded as UTF-8.
            headers.forEach { (k, v) -> setRequestProperty(k, v) }
            if (body != null) { requestMethod = "POST"; doOutput = true; outputStream.write(body.toByteArray()) }
            inputStream.readBytes().decodeToString()
        }

    /**
     * Registers the profile straight with the sign-in service, sending the password as a header
     * rather than in the JSON body.
     */
    private fun register() = call(StubServers.startIdentity() + "api/profile/email/register",
        """{"mail": "$email", "givenName": "Ada", "sn": "Reader"}""", "password" to "Secret123!")

    /** The one-time codes the sign-in service has sent to [email], oldest first. */
    private fun AppScreen.codes() = Regex("one-time code for $email: (\\d{6})").findAll(log.toString()).map { it.groupValues[1] }.toList()

    /**
     * The password path from the tabs: email first, then the password option, then LOG IN.
     */
    private fun AppScreen.signIn() = tap("Account").tap("SIGN IN OR CREATE ACCOUNT").type("Email", email)
        .tap("CONTINUE WITH YOUR EMAIL").tap("LOG IN WITH PASSWORD").type("Password", "Secret123!").tap("LOG IN")

    /** The dashboard page the Account tab shows, with the access token the app hands it. */
    private fun AppScreen.dashboardToken(): String {
        // Waits for a HomeActivity on top whose web view has loaded a URL. If the wait ends
        // otherwise, the assertion message names the top activity and its texts.
        until { top is HomeActivity && shadowOf(webView()).lastLoadedUrl != null }
        assertTrue("${top.javaClass.simpleName}: ${texts()}", top is HomeActivity)
        val url = shadowOf(webView()).lastLoadedUrl
        // The token travels in the URL fragment, and substringAfter returns everything after
        // unifiedToken=.
        assertTrue(url, url.startsWith("$dashboard#unifiedToken="))
        return url.substringAfter("unifiedToken=")
    }

    @Test
    fun aProfileIsCreatedAndSignedInAgainWithItsPasswordAndWithAOneTimeCode() {
        AppScreen().start().use { app ->
            app.tap("Account").tap("SIGN IN OR CREATE ACCOUNT").tap("Create profile").tap("CREATE YOUR PROFILE WITH EMAIL")
            // Create Profile stays disabled on the empty form, and still after an address without
            // an @ sign, which also brings up the invalid-email message.
            assertFalse(app.enabled("Create Profile"))
            app.type("Email", "reader-at-example.com").type("Password", "Secret123!")
            assertTrue("Please enter a valid email address." in app.texts())
            assertFalse(app.enabled("Create Profile"))
            app.type("Email", email).type("First Name", "Ada").type("Last Name", "Reader").tap("Create Profile")
            app.dashboardToken()

            // The dashboard's log-out link returns to the signed-out Account screen. There a wrong
            // password must show the refusal, and the right one must then succeed.
            app.tapLink("inapp://logOut").tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
                .tap("LOG IN WITH PASSWORD").type("Password", "Wrong123456").tap("LOG IN")
            assertTrue(app.texts().toString(), "Incorrect email or password. Please try again later." in app.texts())
            app.type("Password", "Secret123!").tap("LOG IN")
            app.dashboardToken()

            app.tapLink("inapp://logOut").tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
            // codes() returns every code logged for this address in log order, so last() is the
            // one just sent.
            val code = app.codes().last()
            app.type("Enter code*", code).tap("LOG IN")
            app.dashboardToken()
        }
    }

    @Test
    fun theRefusedPasswordMessageGoesWhenThePasswordIsTypedAgain() {
        register()
        AppScreen().start().use { app ->
            val refused = "Incorrect email or password. Please try again later."
            app.tap("Account").tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
                .tap("LOG IN WITH PASSWORD").type("Password", "Wrong123456").tap("LOG IN")
            assertTrue(app.texts().toString(), refused in app.texts())
            app.type("Password", "Secret123!")
            // Typing the password again must clear the refusal message before LOG IN is tapped.
            assertFalse(app.texts().toString(), refused in app.texts())
            app.tap("LOG IN").dashboardToken()
        }
    }

    @Test
    fun signedOutAfterAOneTimeCodeTheNextSignInAsksForANewCodeAndOffersThePasswordReset() {
        register()
        AppScreen().start().use { app ->
            fun withCode() {
                app.tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
                val code = app.codes().last()
                app.type("Enter code*", code).tap("LOG IN")
                app.dashboardToken()
            }
            app.tap("Account")
            // Two code sign-ins with a log-out between them show that each sign-in sends and
            // accepts a new code. The third attempt then takes the password path to its reset
            // link.
            withCode()
            app.tapLink("inapp://logOut")
            withCode()
            app.tapLink("inapp://logOut").tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
                .tap("LOG IN WITH PASSWORD").tap("Forgot password?")
            assertTrue(app.texts().toString(), "Reset password" in app.texts())
        }
    }

    @Test
    fun aRefusedOneTimeCodeIsFollowedByTheRightCodeTypedAgainOrByAResentOne() {
        register()
        AppScreen().start().use { app ->
            fun refusedThen(resend: Boolean) {
                app.tap("SIGN IN OR CREATE ACCOUNT").type("Email", email).tap("CONTINUE WITH YOUR EMAIL")
                val code = app.codes().last()
                // Adding one modulo 1 000 000 and zero-padding to six digits always gives a
                // different six-digit code: 123456 becomes 123457, and 999999 becomes 000000.
                app.type("Enter code*", "%06d".format((code.toInt() + 1) % 1_000_000)).tap("LOG IN")
                assertTrue(app.texts().toString(), "This code is invalid or has expired, please use the link below to resend the email." in app.texts())
                // The count taken before resending lets the wait notice the new code. Without a
                // resend, the same code is simply typed again.
                val sent = app.codes().size
                if (resend) app.tap("Resend code").until { app.codes().size > sent }
                app.type("Enter code*", app.codes().last())
                // After a refusal, LOG IN must be enabled again once a code is typed.
                assertTrue(app.texts().toString(), app.enabled("LOG IN"))
                app.tap("LOG IN").dashboardToken()
            }
            app.tap("Account")
            refusedThen(resend = false)
            app.tapLink("inapp://logOut")
            refusedThen(resend = true)
        }
    }

    @Test
    fun theDashboardRenamesTheProfileAndTheCrossAppProviderReturnsTheSignedInRow() {
        register()
        AppScreen().start().use { app ->
            app.signIn().dashboardToken()
            app.tapLink("inapp://manageProfile")
            assertTrue(app.top is IdentityActivity)
            assertTrue(app.texts().toString(), "Ada" in app.texts())
            app.tap("Edit").type("First Name", "Grace").tap("UPDATE")
            // the saved update goes back to Personal Details, which shows the new name, as does the page opened again
            app.until { "Edit" in app.texts() }
            // The old name is also checked, so it must be replaced, not merely joined by the new
            // one.
            assertTrue(app.texts().toString(), "Personal Details" in app.texts() && "Grace" in app.texts() && "Ada" !in app.texts())
            // Finishing the identity activity and opening the link again shows the change also
            // holds on a freshly loaded page.
            app.top.finish()
            app.settle()
            app.tapLink("inapp://manageProfile")
            app.until { "Grace" in app.texts() }
            assertTrue(app.texts().toString(), app.top is IdentityActivity && "Grace" in app.texts() && "Ada" !in app.texts())
        }
        val context = ApplicationProvider.getApplicationContext<NbcNews>()
        // After the app is closed, the identity provider's session path must still return one row
        // for this address carrying the updated full name.
        context.contentResolver.query(Uri.parse("content://${context.packageName}.identity.auth/session"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(email, it.getString(it.getColumnIndexOrThrow("email")))
            assertEquals("Grace Reader", it.getString(it.getColumnIndexOrThrow("name")))
        }
    }

    @Test
    fun thePasswordResetLinkSetsANewPasswordAndItsSuccessPageGoesBackToTheApp() {
        register()
        AppScreen().use { app ->
            call(StubServers.startIdentity() + "api/password/reset", """{"email": "$email"}""")
            app.start(Uri.parse(Regex("password reset link for $email: (\\S+)").find(app.log.toString())!!.groupValues[1]))
            assertTrue(app.top is IdentityActivity)
            assertTrue("Create Your New Password" in app.texts())
            app.type("Password", "Newpass12345").tap("CONTINUE")
            // the success page shows the brand logo's art, not the unsupported-image warning, and its button goes back to the app
            app.until { "Back to Northwind" in app.texts() }
            // none() fails if any text on the page contains the unsupported-image warning.
            assertTrue(app.texts().toString(), "Success" in app.texts() && app.texts().none { "not supported" in it })
            app.tap("Back to Northwind")
            assertTrue(app.top is HomeActivity)
        }
    }

    @Test
    fun storiesSavedSignedInAreListedOnTheDashboardAndOneIsRemoved() {
        register()
        AppScreen().start().use { app ->
            val token = app.signIn().dashboardToken()
            fun save(title: String) {
                app.tap("News")
                // the feed's modules come first: its list is scrolled from the top until the story shows
                val list = generateSequence(listOf<android.view.View>(app.top.window.decorView)) { level ->
                    level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
                }.flatten().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.isShown && it.adapter is com.cylara.news.adapter.NewsFeedAdapter }
                // The list is found by walking the decor view level by level and taking the first
                // shown RecyclerView with the feed adapter. It is reset to the top so each save
                // starts from the same place.
                list.scrollToPosition(0)
                app.settle(5)
                // When the title is absent, the also block scrolls 400 px and yields false, so
                // each failed check moves the list one step before the next one.
                app.until { title in app.texts() || false.also { list.scrollBy(0, 400) } }
                app.tap(title, last = true)
                assertTrue(app.top is DetailActivity)
                // The detail screen's save control toggles the bookmark, so saving a saved story
                // again removes it, which the last assertion relies on.
                app.top.findViewById<android.view.View>(R.id.save)!!.performClick()
                app.settle()
                app.top.finish()
                app.settle()
            }
            // Fetches the bookmarks with the dashboard token in x-auth-token and returns their
            // titles as a set, so the order of saves does not matter.
            fun saved() = JsonParser.parseString(call(System.getProperty("stubs.server.url") + "apps/mobile/v14/bookmarks", null, "x-auth-token" to token))
                .asJsonObject.getAsJsonObject("data").getAsJsonArray("items").map { it.asJsonObject["title"].asString }.toSet()
            save("Mill Street Bridge reopens after two years of repairs")
            save("Council approves longer hours for the Alder Falls library")
            assertEquals(setOf("Mill Street Bridge reopens after two years of repairs", "Council approves longer hours for the Alder Falls library"), saved())
            save("Mill Street Bridge reopens after two years of repairs")
            assertEquals(setOf("Council approves longer hours for the Alder Falls library"), saved())
        }
    }
}
