/*
 * Exercises the app shell end to end on Robolectric, against stub servers started once for the
 * class. Each test launches HomeActivity, or starts from the launcher through AppScreen, and
 * drives it with clicks and settle rounds. Helpers walk the view tree for shown texts and attach
 * the settings nav graph over the home activity. The checks cover the roadblock routing to
 * SunsetActivity, privacy consent, a Parse.ly pageview, image loading, and the weather location
 * alerts page with its back navigation.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.cylara.news.HomeActivity
import com.cylara.news.NbcNews
import com.cylara.news.SunsetActivity
import com.cylara.news.TestApp
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonParser
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The home shell from the app's start: the roadblock, privacy choices, Parse.ly, images and location alerts. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShellTest {

    companion object {
        /**
         * Runs once for the class, so every test's app talks to the same servers.
         */
        @BeforeClass @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    @After
    fun reset() {
        // Cleared after every test so that only the roadblock test sees the flag.
        System.clearProperty("stubs.server.roadblock")
    }

    /**
     * 40 rounds of 100 ms looper time with 50 ms real sleeps, about 4 s of looper time per call.
     */
    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    /**
     * Every view, shown or not, each parent before its children.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Only TextViews that are shown, in tree order.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** The settings screen (its nav graph, as the discover sheet's link opens it), over the app. */
    fun settings(scenario: ActivityScenario<HomeActivity>): NavHostFragment {
        lateinit var host: NavHostFragment
        scenario.onActivity {
            // generateViewId gives an id that no resource id uses.
            val container = FrameLayout(it).apply { id = View.generateViewId() }
            it.addContentView(container, ViewGroup.LayoutParams(-1, -1))
            host = NavHostFragment.create(R.xml.settings_nav_graph)
            // commitNow attaches the host before onActivity returns; the settle after it lets the
            // host's view and start destination come up.
            it.supportFragmentManager.beginTransaction().add(container.id, host).commitNow()
        }
        settle()
        return host
    }

    @Test
    fun roadblockShowsTheConfigsModal() {
        // Set before the config fetch below; reset clears it after the test.
        System.setProperty("stubs.server.roadblock", "true")
        // the process start's config fetch (a config stored by an earlier start routes the splash at once)
        ApplicationProvider.getApplicationContext<NbcNews>().processLifeCycleObserver
            .onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_CREATE)
        settle()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            val started = mutableListOf<Intent>()
            // Drains every intent the home activity started, in order.
            scenario.onActivity { a -> generateSequence { shadowOf(a).nextStartedActivity }.toCollection(started) }
            // single fails unless exactly one started intent targets SunsetActivity.
            val sunset = started.single { it.component?.className == SunsetActivity::class.java.name }
            // The expected headline comes from the stub server's config file, read relative to the
            // test's working directory.
            val modal = JsonParser.parseString(File("../stubs/server/data/config.json").readText()).asJsonObject
                .getAsJsonObject("configurations").getAsJsonObject("modal")
            ActivityScenario.launch<SunsetActivity>(sunset).use { screen ->
                settle()
                screen.onActivity { assertTrue(modal.get("headline").asString in texts(it.window.decorView)) }
            }
        }
    }

    @Test
    fun privacyChoicesSwitchReachesTheAppsConsentReceiver() {
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            val host = settings(scenario)
            scenario.onActivity { host.requireView().findViewById<View>(R.id.do_not_sell_my_personal_info).performClick() }
            settle()
            // The latest dialog is the one the row opened, and it must hold exactly one Switch.
            val group = views(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).filterIsInstance<Switch>().single()
            // Before the tap, the switch is labelled SPD_BG and the stored usPrivacy is 1YNN.
            assertEquals("SPD_BG" to "1YNN", group.text to TestApp.preferences().usPrivacy)
            group.performClick()
            settle()
            // The tap changes the third character: 1YNN becomes 1YYN.
            assertEquals("1YYN", TestApp.preferences().usPrivacy)
        }
    }

    @Test
    fun openingAStorySendsAParselyPageView() {
        // Starting and closing HomeActivity runs the app's start-up once before the story opens.
        ActivityScenario.launch(HomeActivity::class.java).use { settle() }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain activity is the origin; its shadow captures the detail intent it starts, which
        // is launched next.
        AppDeepLinkHelper.openContentDetail(from, "1002")
        ActivityScenario.launch<DetailActivity>(shadowOf(from).nextStartedActivity).use { settle() }
        val sent = ShadowLog.getLogsForTag("Parsely").map { it.msg }
        // The collected log messages double as the failure message.
        assertTrue("$sent", sent.any { it.startsWith("pageview") && "Council approves longer hours" in it })
    }

    /**
     * Native graphics mode makes drawing write real pixels, which cardPixels reads back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imagesTheContentServerNamesLoad() {
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            // An image on the stub content server, with width and height query parameters.
            val request = ImageRequest.Builder(TestApp.context).data(System.getProperty("stubs.server.url") + "images/alfn_1001.png?w=320&h=180").build()
            // Loads through the app's singleton Coil loader and blocks for the result.
            val result = runBlocking { SingletonImageLoader.get(TestApp.context).execute(request) }
            assertTrue("$result", result is SuccessResult)
            // the feed's story cards (Fresco): drawn twice, as the first draw starts the fade-in
            repeat(6) { scenario.onActivity { it.findViewById<View>(R.id.button)?.takeIf { b -> b.isShown }?.performClick() }; settle() }
            fun cardPixels(): List<Int> {
                var pixels = listOf<Int>()
                scenario.onActivity { a ->
                    pixels = views(a.window.decorView).filterIsInstance<ThumbnailView>().filter { it.width > 0 && "images/alfn_" in it.controller.toString() }.map {
                        // Draws each thumbnail into its own bitmap and reads the centre pixel.
                        Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) }.getPixel(it.width / 2, it.height / 2)
                    }.toList()
                }
                return pixels
            }
            // The first pass only triggers drawing, and its pixels are discarded.
            cardPixels(); settle()
            // Passes if any card's centre pixel differs from that fixed colour value.
            assertTrue(cardPixels().any { it != 0xffe6e6e6.toInt() })
        }
    }

    @Test
    fun weatherLocationAlertsListTheOnboardingsLocationsWithTheirAlerts() {
        // Android creates the manifest's content providers (Firebase's: leaving the screen syncs the
        // alerts through Firebase Messaging); Robolectric leaves that to the test
        if (FirebaseApp.getApps(TestApp.context).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            // onboarding stores the device's and the market's locations
            repeat(10) {
                // Ten rounds in all, clicking the button only while it is shown.
                scenario.onActivity { it.findViewById<View>(R.id.button)?.takeIf { b -> b.isShown }?.performClick() }
                settle()
            }
            val host = settings(scenario)
            scenario.onActivity { host.requireView().findViewById<View>(R.id.weather_location_alerts).performClick() }
            settle()
            // The database instance the app itself opened.
            val dao = NbcRoomDatabase.getInstance().getLocationDao()
            // Re-reads on each call, so the check after the switch sees the update.
            val stored = { runBlocking(Dispatchers.IO) { dao.getAllLocations() } }
            scenario.onActivity {
                assertEquals(R.id.locationSettings, host.navController.currentDestination?.id)
                val shown = texts(host.requireView())
                // Every stored location's fullName must be among the shown texts; an empty store
                // would pass trivially.
                assertTrue("$shown", stored().all { it.fullName in shown })
                // Clicks the first switch on the page.
                views(host.requireView()).filterIsInstance<Switch>().first().performClick()
            }
            settle()
            // Expects the first switch to have turned on the first stored location's NWS alert
            // flag.
            assertTrue(stored().first().isNwsAlertOn)
        }
    }

    @Test
    fun backLeavesWeatherLocationAlertsForAppSettings() {
        // leaving the page syncs the alerts through Firebase Messaging (the manifest's provider starts it)
        if (FirebaseApp.getApps(TestApp.context).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Marked before start, so the app starts with onboarding already complete.
        ApplicationProvider.getApplicationContext<NbcNews>().preferenceStorage.setOnboardingComplete()
        // AppScreen launches the launcher intent and follows the activities it starts; use
        // restores System.out and closes them.
        AppScreen().start().use { app ->
            app.tap("Search").tap("App settings").tap("Weather location alerts")
            assertTrue(app.texts().toString(), "Locations" in app.texts())
            // Back is pressed on the top activity, then a settle lets the page change take effect.
            app.top.onBackPressed()
            app.settle()
            // The settings row must be back and the Locations heading gone.
            assertTrue(app.texts().toString(), "Weather location alerts" in app.texts() && "Locations" !in app.texts())
        }
    }
}
