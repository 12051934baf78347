package com.cylara.news.settings

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.TestApp
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/** Settings: search's app settings link opens the settings screen, whose Celsius choice is stored. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsScreenTest {

    /**
     * 20 rounds of main-looper work with 25 ms pauses give about 0.5 s for screens to settle.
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
            lateinit var host: NavHostFragment
            scenario.onActivity {
                // the search screen sits in the home screen's container, as the home tabs place it
                it.addContentView(FrameLayout(it).apply { id = R.id.fragmentHomeContainer }, ViewGroup.LayoutParams(-1, -1))
                // The search graph starts at the search screen, whose app settings link is tapped
                // below.
                host = NavHostFragment.create(R.xml.search_nav_graph)
                it.supportFragmentManager.beginTransaction().add(R.id.fragmentHomeContainer, host).commitNow()
            }
            settle()
            scenario.onActivity { host.requireView().findViewById<android.view.View>(R.id.appSettings).performClick() }
            settle()
            scenario.onActivity {
                assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
                // Fahrenheit must be the stored unit first, so the switch to Celsius is
                // observable.
                assertTrue(TestApp.preferences().isFahrenheit)
                host.requireView().findViewById<RadioButton>(R.id.celsius_button).performClick()
            }
            // This is checked without settling, so the click must have stored the choice before it
            // returns.
            assertFalse(TestApp.preferences().isFahrenheit)
        }
    }
}
