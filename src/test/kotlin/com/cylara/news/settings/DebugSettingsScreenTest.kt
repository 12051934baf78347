package com.cylara.news.settings

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StubServers
import java.time.Duration

/** Debug settings: the settings screen's app version row opens them, showing the alert subscription URL. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DebugSettingsScreenTest {

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    @Test
    fun appVersionRowOpensDebugSettings() {
        StubServers.start()
        // the app's Firebase project and components come from the Google services config and the merged
        // library manifests, which this build has none of
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        if (FirebaseApp.getApps(context).isEmpty()) {
            shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = context.packageName
                name = ComponentDiscoveryService::class.java.name
                metaData = Bundle().apply {
                    putString("com.google.firebase.components:" + FirebaseInstallationsRegistrar::class.java.name,
                        "com.google.firebase.components.ComponentRegistrar")
                }
            })
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1000000000:android:0000000000000000")
                .setProjectId("debug-test").setApiKey("AIza" + "0".repeat(35)).build())
        }
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            settle()
            lateinit var host: NavHostFragment
            scenario.onActivity {
                it.addContentView(FrameLayout(it).apply { id = R.id.fragmentHomeContainer }, ViewGroup.LayoutParams(-1, -1))
                host = NavHostFragment.create(R.xml.settings_nav_graph)
                it.supportFragmentManager.beginTransaction().add(R.id.fragmentHomeContainer, host).commitNow()
            }
            settle()
            scenario.onActivity { host.requireView().findViewById<android.view.View>(R.id.appVersion).performClick() }
            settle()
            scenario.onActivity {
                assertEquals(R.id.debugSettingsFragment, host.navController.currentDestination?.id)
                val debug = host.childFragmentManager.fragments.filterIsInstance<DebugSettingsFragment>().single()
                val url = debug.debugPreferenceFragment.findPreference<Preference>("subscriptionUrl")?.summary.toString()
                assertTrue(url, url.contains("alerts/registrations?deviceId="))
            }
        }
    }
}
