package com.cylara.news.ui.forecast

import com.cylara.news.MapType
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.trackOverlay
import com.cylara.news.analytics.trackRadarLayer
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.viewmodel.MapViewModel

/**
 * MapViewModelCallback is a utility class that handles specific actions
 * related to map configurations, analytics tracking, and user preferences storage.
 *
 * The class uses a flags-based architecture to distinguish between multiple
 * actions that can operate on a provided [MapViewModel] instance.
 *
 * @constructor Creates a new instance of the callback handler, requiring flags to define
 * the type of operation and a [MapViewModel] instance.
 */
class MapViewModelCallback : Function1<Any?, Unit> {
    /**
     * Selects the action: 0 radar expand toggle, 1 radar layer, 2 radar options, 3 map type, 4
     * autoplay, anything else overlay toggle.
     */
    private val flags: Int
    private val viewModel: MapViewModel

    constructor(viewModel: MapViewModel, flags: Int) {
        this.flags = flags
        this.viewModel = viewModel
    }

    /**
     * p1 must have the type the chosen flag expects (Boolean, String, Int, MapType); a mismatch
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (flags) {
            0 -> {
                viewModel.radarExpandedLive.value = (p1 as Boolean)
                viewModel.trackAction(
                    ActionModule.RADAR_CLICK,
                    if (p1) WeatherActionName.RADAR_EXPAND else WeatherActionName.RADAR_COLLAPSE,
                    "weather radar",
                    true
                )
            }

            1 -> {
                // Tracking happens before saving, so the event is sent even if the save fails.
                viewModel.analyticsManager.trackRadarLayer(p1 as String)
                viewModel.preferenceStorage.saveRadarLayer((p1))
            }

            2 -> {
                viewModel.layerCategoriesLive.value = (p1 as Int)
            }

            3 -> {
                viewModel.preferenceStorage.saveMapType((p1 as MapType).name)
                viewModel.trackAction(
                    ActionModule.RADAR_SETTINGS,
                    p1.trackingName,
                    "weather",
                    true
                )
            }

            4 -> {
                viewModel.preferenceStorage.saveAutoPlay((p1 as Boolean))
                viewModel.trackAction(
                    ActionModule.RADAR_SETTINGS,
                    if (p1) WeatherActionName.RADAR_AUTO_PLAY_ON else WeatherActionName.RADAR_AUTO_PLAY_OFF,
                    "weather",
                    true
                )
            }

            else -> {
                // Toggles the overlay: present names are removed, absent ones added; saving as a
                // set drops duplicates.
                viewModel.analyticsManager.trackOverlay((p1 as String))
                val preferenceStorage = viewModel.preferenceStorage
                val strings =
                    ArrayList(preferenceStorage.loadOverlays().orEmpty())
                if (strings.contains(p1)) {
                    strings.remove(p1)
                } else {
                    strings.add(p1)
                }
                preferenceStorage.saveOverlays(HashSet(strings))
            }
        }
    }
}
