package start

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start chain with the manifest's NbcNews against the content server stand-in: the splash waits
 * for the config, then onboarding on the first start and home (tabs from the config) after it.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartChainTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    @After
    fun configUp() {
        // A system property outlives the test in the shared JVM. Left set, later starts could not
        // fetch the config.
        System.clearProperty("stubs.server.config.down")
    }

    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    private fun destination(scenario: ActivityScenario<HomeActivity>): Int? {
        var id: Int? = null
        scenario.onActivity {
            // The cast fails if homeContainer holds anything other than a NavHostFragment.
            val host = it.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment
            id = host.navController.currentDestination?.id
        }
        return id
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun launch(): ActivityScenario<HomeActivity> =
        ActivityScenario.launch(HomeActivity::class.java).also { settle() }

    @Test
    fun configThatCannotBeFetchedShowsRetry() {
        System.setProperty("stubs.server.config.down", "true")
        launch().use { scenario ->
            assertEquals(R.id.splash, destination(scenario))
            scenario.onActivity { activity ->
                assertTrue(activity.findViewById<View>(R.id.retryButton).isShown)
            }
        }
    }

    @Test
    fun firstStartShowsOnboardingThenHomeWithTheConfigTabsAndARestartGoesStraightHome() {
        // Both location permissions are granted before launch, as for a user who already allowed
        // them.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launch().use { scenario ->
            assertEquals(R.id.onboarding, destination(scenario))
            // At most ten taps, stopping as soon as onboarding is left; a longer onboarding fails
            // the next assertion.
            repeat(10) {
                if (destination(scenario) == R.id.onboarding) {
                    scenario.onActivity { it.findViewById<View>(R.id.button).performClick() }
                    settle()
                }
            }
            assertEquals(R.id.home, destination(scenario))
            // The expected tabs are the config file's tabBar titles, in order.
            val config = JsonParser.parseString(File("../stubs/server/data/config.json").readText()).asJsonObject
            val expected = config.getAsJsonObject("configurations").getAsJsonObject("navigation")
                .getAsJsonArray("tabBar").map { it.asJsonObject.get("title").asString }
            scenario.onActivity { activity ->
                val bar = views(activity.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }
                // Both titles and order must match the config.
                assertEquals(expected, (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
            }
            // The watch guide's on-now dot blinks without end: with each vsync delivered at once
            // (Robolectric's default) every frame asks for the next and the looper never idles.
            ShadowChoreographer.setPaused(true)
            // each tab opens its screen in home's nested host
            for (i in expected.indices) {
                var tabId = 0
                scenario.onActivity { activity ->
                    val bar = views(activity.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }
                    tabId = bar.menu.getItem(i).itemId
                    // Setting selectedItemId runs the bar's selection listener, as a tap would.
                    bar.selectedItemId = tabId
                }
                settle()
                scenario.onActivity { activity ->
                    val home = (activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment)
                        .childFragmentManager.primaryNavigationFragment as HomeFragment
                    // expected[i] is the failure message; the tab's item id must be the nested
                    // host's destination.
                    assertEquals(expected[i], tabId, home.navController.currentDestination?.id)
                }
            }
        }
        // the guide is gone with the closed activity: frames come at once again, after the one the
        // paused choreographer still holds (the next window's first frame would wait behind it)
        ShadowChoreographer.setPaused(false)
        runMainLooper()
        // A second start after onboarding goes straight to home.
        launch().use { scenario -> assertEquals(R.id.home, destination(scenario)) }
    }
}
