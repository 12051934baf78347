/*
 * The first test launches HomeActivity with the stub servers running and mounts the search
 * navigation graph in the home container. It then taps the app settings link, checks that the
 * settings screen is shown, and checks that tapping Celsius clears isFahrenheit. The second test
 * hosts ReorderFeedPage in a plain activity and supplies the modules only after the first
 * composition. It drags the first row down by 1.2 row heights and checks the new order. It then
 * removes the page and checks that the leave callback reported a change.
 */
package com.cylara.news.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.TestApp
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.settings.ReorderFeedPage
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/** Settings: search's app settings link opens the settings screen, whose Celsius choice is stored. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsScreenTest {

    /**
     * Twenty rounds of running the main looper and sleeping 25 ms, so work finished on other
     * threads can post back and be run.
     */
    private fun settle() = repeat(20) {
        runMainLooper()
        Thread.sleep(25)
    }

    @Test
    fun settingsLinkOpensSettingsAndCelsiusIsStored() {
        StubServers.start()
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            // lateinit because the host is assigned inside the onActivity lambda.
            lateinit var host: NavHostFragment
            scenario.onActivity {
                // the search screen sits in the home screen's container, as the home tabs place it
                it.addContentView(FrameLayout(it).apply { id = R.id.fragmentHomeContainer }, ViewGroup.LayoutParams(-1, -1))
                host = NavHostFragment.create(R.xml.search_nav_graph)
                // commitNow creates the host's view before the next settle.
                it.supportFragmentManager.beginTransaction().add(R.id.fragmentHomeContainer, host).commitNow()
            }
            settle()
            scenario.onActivity { host.requireView().findViewById<android.view.View>(R.id.appSettings).performClick() }
            settle()
            scenario.onActivity {
                assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
                // Fahrenheit is set before the tap, so the final check proves the tap changed it.
                assertTrue(TestApp.preferences().isFahrenheit)
                host.requireView().findViewById<RadioButton>(R.id.celsius_button).performClick()
            }
            // Read after onActivity returns; the click stores the choice without further looper
            // work.
            assertFalse(TestApp.preferences().isFahrenheit)
        }
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The page opens before the weather modules load; a row dragged below the next is reported on leaving as a change. */
    @Test
    fun reorderPageReportsAReorderMadeAfterTheModulesLoad() {
        // Null at first, so the page composes before any modules exist; it is state, so assigning
        // a list later recomposes the page.
        var items by mutableStateOf<SnapshotStateList<WeatherModule>?>(null)
        // Setting this to false removes the page from composition, which is how leaving the page
        // is produced.
        var shown by mutableStateOf(true)
        // Stays null unless the page calls back.
        var changed: Boolean? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { if (shown) ReorderFeedPage(items, {}, false, {}, { changed = it }) }
        settle()
        // Only reorderable modules are used; at least two are needed, since modules[1] is checked.
        val modules = WeatherModule.values().filter { it.isReorderable }
        items = modules.take(3).toMutableStateList()
        settle()

        val root = views(activity.window.decorView).filterIsInstance<RootForTest>().first()
        // Merged semantics let the row's label be matched; its bounds are relative to the root.
        val row = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == activity.getString(modules[0].displayName) }.boundsInRoot
        // All events go to the row's centre, moved down by dy; the down time is 0.
        fun touch(action: Int, dy: Float) = (root as View).dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, row.center.x, row.center.y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // The press stays down over ten rounds of sleeping 100 ms and settling, so the move comes
        // well after the down event.
        repeat(10) { Thread.sleep(100); settle() }
        // Moves 1.2 row heights down, past the next row; with a 100 px row that is 120 px.
        touch(MotionEvent.ACTION_MOVE, row.height * 1.2f)
        settle()
        touch(MotionEvent.ACTION_UP, row.height * 1.2f)
        settle()
        // The second module is now first, so the dragged row ended below it.
        assertEquals(modules[1], items!![0])
        shown = false
        settle()

        // The callback reported true when the page was removed.
        assertEquals(true, changed)
    }
}
