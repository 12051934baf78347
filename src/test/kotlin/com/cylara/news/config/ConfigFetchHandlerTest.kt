/*
 * Robolectric tests of the config fetch path. A handler built over the repository, a data store
 * and the preferences fetches by itself, notifies its registered listeners, persists the config
 * and stamps the update time. ConfigUtils then reads from the same store. A second test has one
 * listener unregister itself during notification while a later listener must still be called.
 */
package com.cylara.news.config

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.DefaultLocation
import com.cylara.news.repository.ConfigRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class ConfigFetchHandlerTest {

    @Test
    fun configIsFetchedStoredAndAnnounced() {
        val preferences = TestApp.preferences()
        val store = ConfigDataStore(TestApp.context, false, TestLocationHelper)
        val handler = ConfigFetchHandler(ConfigRepository(TestApp.apiClient()), store, preferences)
        // Only successful callbacks set the captured config, so a failed fetch leaves the wait
        // below to time out.
        var announced: Config? = null
        handler.addListener(object : ConfigChangeListener {
            override fun onConfigFetched(isSuccessful: Boolean, config: Config?) {
                if (isSuccessful) announced = config
            }
        })
        // No fetch is started here; the wait relies on the handler fetching by itself.
        TestApp.waitFor { announced != null }

        val tabs = announced!!.configurations?.navigation?.tabBar
        assertTrue(tabs!!.isNotEmpty())
        val stored = runBlocking { store.getConfig().first() }
        // Equality with the stored value shows that the announced config is the one persisted.
        assertEquals(announced, stored)
        assertTrue(preferences.getLastConfigUpdateTime() > 0)

        val utils = ConfigUtils(store, TestApp.context, preferences)
        TestApp.waitFor { utils.isConfigLoaded() }
        // The weather URL ends in the coordinates joined by a comma, here 39.95,-75.16.
        assertTrue(utils.getWeatherUrl(39.95, -75.16).endsWith("39.95,-75.16"))
        assertNotNull(runBlocking { store.getConfig().first() })
    }

    @Test
    fun aListenerThatRemovesItselfLeavesTheOthersNotified() {
        val store = ConfigDataStore(TestApp.context, false, TestLocationHelper)
        val handler = ConfigFetchHandler(ConfigRepository(TestApp.apiClient()), store, TestApp.preferences())
        var announced: Config? = null
        handler.addListener(object : ConfigChangeListener {
            override fun onConfigFetched(isSuccessful: Boolean, config: Config?) {
                // The listener removes itself while being notified, and the second listener must
                // still run after that change.
                handler.removeListener(this)
            }
        })
        handler.addListener(object : ConfigChangeListener {
            override fun onConfigFetched(isSuccessful: Boolean, config: Config?) {
                if (isSuccessful) announced = config
            }
        })
        TestApp.waitFor { announced != null }

        assertNotNull(announced)
    }

    /** The two fixed rows the store seeds on first run, built from the config's default location. */
    private object TestLocationHelper : com.cylara.news.utils.LocationHelper {
        override fun isLocationEnabled(context: android.content.Context) = false
        override fun getYourLocation(context: android.content.Context) = row("TwcLocation 1", 0.0, 0.0, "Your Location")
        override fun hasFullLocationAccess(context: android.content.Context) = false
        override fun hasBackgroundLocationAccess(context: android.content.Context) = false
        override fun hasFineLocationAccess(context: android.content.Context) = false
        override fun getTestLocation() = row("Test Location 0", -69.13, 13.61, "Antarctica")
        /**
         * Missing default-location fields become 0.0 coordinates and an empty name.
         */
        override fun getLocationFromConfig(location: DefaultLocation?) =
            row("TwcLocation 2", location?.latitude ?: 0.0, location?.longitude ?: 0.0, location?.name ?: "")
        override fun refreshLocation(context: android.content.Context, locationUpdateUtils: com.cylara.news.utils.LocationUpdateUtils) = Unit

        /**
         * One flag is set from lat != 0.0: the Your Location row at 0.0 gets false, the test row
         * at -69.13 gets true, and the config row follows its latitude.
         */
        private fun row(id: String, lat: Double, lon: Double, name: String) =
            Location(id, 0, lat, lon, name, "", "", "", false, false, false, false, lat != 0.0, false, "saved", 0L)
    }
}
