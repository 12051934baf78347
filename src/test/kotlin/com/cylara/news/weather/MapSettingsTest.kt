/*
 * Builds the radar map view model over the test preferences and config, with analytics as a proxy
 * that does nothing. Each step calls the model, waits until its state changes, then checks the
 * stored preferences or the derived map type.
 */
package com.cylara.news.weather

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.mapTypes
import com.cylara.news.ui.forecast.MapViewModelCallback
import com.cylara.news.utils.mapTypeFromTitle
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.wsimap.WsiMapDelegateManager
import com.wsi.mapsdk.map.WSIMapType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Radar map settings: the map type and overlays chosen in the sheet are stored and reach the map. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class MapSettingsTest {

    private fun model(): MapViewModel {
        // A dynamic proxy answers every AnalyticsManager call with null; a method with a primitive
        // return type would throw when called.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
        return MapViewModel(TestApp.context, TestApp.preferences(), TestApp.configUtils(TestApp.apiClient()), analytics, WsiMapDelegateManager())
    }

    @Test
    fun mapTypeAndOverlayChoicesAreStored() {
        val model = model()

        model.setRadarOptions(mapTypes.first { it.name == "Dark" })
        // Waits until the model holds the chosen title; mapTypeFromTitle then turns "Dark" into
        // WSIMapType.DARK.
        TestApp.waitFor { model.radarOptions.value == "Dark" }
        assertEquals(WSIMapType.DARK, mapTypeFromTitle(model.radarOptions.value))

        // The callback built with 5 acts here as the overlay toggle and is called with a layer
        // name.
        val toggleOverlay = MapViewModelCallback(model, 5)
        toggleOverlay("StormTracks")
        TestApp.waitFor { model.enabledLayers.value == setOf("StormTracks") }
        assertEquals(setOf("StormTracks"), TestApp.preferences().loadOverlays())
        // Calling the toggle again with the same name removes the layer.
        toggleOverlay("StormTracks")
        TestApp.waitFor { model.enabledLayers.value.isNullOrEmpty() }
        // orEmpty makes a null and an empty stored set count the same.
        assertEquals(emptySet<String>(), TestApp.preferences().loadOverlays().orEmpty())
    }

    @Test
    fun autoplayChoiceReachesTheMap() {
        val model = model()
        // Waits for the initial true, so the later false can only come from the call below.
        TestApp.waitFor { model.timeDisplayMode.value == true }

        // The callback built with 4 receives the autoplay choice as a Boolean.
        MapViewModelCallback(model, 4)(false)
        TestApp.waitFor { model.timeDisplayMode.value == false }
        assertEquals(false, model.timeDisplayMode.value)
    }
}
