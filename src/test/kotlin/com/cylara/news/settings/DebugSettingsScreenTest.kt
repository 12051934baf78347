/*
 * Drives the settings nav graph inside a real HomeActivity against the stub servers. A
 * NavHostFragment is added over the activity's content, and the app version row is clicked. The
 * test then checks that navigation landed on the debug settings fragment and that its subscription
 * URL preference carries a deviceId query. Each step that changes the UI is followed by settle, so
 * that queued main-looper work and network replies finish before the next step reads the screen.
 */
package com.cylara.news.settings

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/** Debug settings: the settings screen's app version row opens them, showing the alert subscription URL. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DebugSettingsScreenTest {

    /**
     * Runs the main looper 20 times over 100 ms of its clock each, about 2 s of looper time in
     * all. The 25 ms real sleeps between rounds let work on other threads post back.
     */
    private fun settle() = repeat(20) {
        runMainLooper()
        Thread.sleep(25)
    }

    @Test
    fun appVersionRowOpensDebugSettings() {
        StubServers.start()
        // Android creates the manifest's content providers as the app starts (Firebase's among them);
        // Robolectric leaves that to the test
        if (FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        }
        // use closes the scenario, destroying the activity, when the block ends.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            // lateinit because the host is only assigned inside the onActivity lambda.
            lateinit var host: NavHostFragment
            scenario.onActivity {
                // -1 is MATCH_PARENT, so the container fills the window under the id the host is
                // added to.
                it.addContentView(FrameLayout(it).apply { id = R.id.fragmentHomeContainer }, ViewGroup.LayoutParams(-1, -1))
                host = NavHostFragment.create(R.xml.settings_nav_graph)
                // commitNow runs the transaction before onActivity returns, so the host is
                // attached before the next settle.
                it.supportFragmentManager.beginTransaction().add(R.id.fragmentHomeContainer, host).commitNow()
            }
            settle()
            scenario.onActivity { host.requireView().findViewById<android.view.View>(R.id.appVersion).performClick() }
            settle()
            scenario.onActivity {
                assertEquals(R.id.debugSettingsFragment, host.navController.currentDestination?.id)
                val debug = host.childFragmentManager.fragments.filterIsInstance<DebugSettingsFragment>().single()
                // If the preference is missing, the safe call gives null and toString turns it
                // into the text null, so the check below fails with that message instead of
                // throwing.
                val url = debug.debugPreferenceFragment.findPreference<Preference>("subscriptionUrl")?.summary.toString()
                // The URL doubles as the failure message.
                assertTrue(url, url.contains("alerts/registrations?deviceId="))
            }
        }
    }
}
