/*
 * Builds the map screen's row of four chips as a function applied to a LazyListScope. Each call
 * reads the current radar name and the two highlight flags into a fresh list of chip descriptions.
 * It then emits one lazy item per chip, and every chip shares the same builder callback.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.radar.RadarChip
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.weather.navigation.MapSettingsTab
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Builds the Maps pill-chip row (Smart Radar, Map Settings, Layers, Overlays) for the map screen.
 */
class MapPillsContent : (LazyListScope) -> Unit {

    /**
     * Drives two chips in opposite ways: Smart Radar is highlighted when this is true and Layers
     * when it is false, so exactly one of the two is lit.
     */
    private val mSmartRadarActive: Boolean
    /**
     * Read on each invoke, so the Smart Radar sub-label shows the name current when the row is
     * built.
     */
    private val mRadarNameState: MutableState<String>
    private val mOverlaysActive: Boolean
    /**
     * Passed unchanged to every RadarChip.
     */
    private val mBuilder: (Any?) -> Unit

    constructor(
        smartRadarActive: Boolean,
        radarNameState: MutableState<String>,
        overlaysActive: Boolean,
        builder: (Any?) -> Unit
    ) {
        mSmartRadarActive = smartRadarActive
        mRadarNameState = radarNameState
        mOverlaysActive = overlaysActive
        mBuilder = builder
    }

    override fun invoke(scope: LazyListScope) {
        // The order is fixed as Smart Radar, Map Settings, Layers, Overlays. Only Smart Radar sets
        // no tab and uses a 20dp icon, and Map Settings is never highlighted.
        val items: List<RadarChipInfo> = arrayListOf(
            RadarChipInfo(
                icon = R.drawable.smart_radar,
                iconSize = 20.dp,
                labelResId = R.string.wsi_LayerSmartRadar_name,
                subLabelText = mRadarNameState.value,
                highlight = mSmartRadarActive,
                trackingName = WeatherActionName.SMART_RADAR
            ),
            RadarChipInfo(
                icon = R.drawable.ic_map_settings,
                labelResId = R.string.map_settings,
                tab = MapSettingsTab.Settings,
                highlight = false,
                trackingName = WeatherActionName.MAP_SETTINGS
            ),
            RadarChipInfo(
                icon = R.drawable.ic_radar_layers,
                labelResId = R.string.layers,
                tab = MapSettingsTab.Layers,
                highlight = !mSmartRadarActive,
                trackingName = WeatherActionName.LAYERS
            ),
            RadarChipInfo(
                icon = R.drawable.ic_overlays,
                labelResId = R.string.overlays,
                tab = MapSettingsTab.Overlays,
                highlight = mOverlaysActive,
                trackingName = WeatherActionName.OVERLAYS
            )
        )
        // Emits items.size lazy items, four here, and each looks up its chip by index in the list
        // built above.
        scope.items(items.size) { index ->
            RadarChip(items[index], mBuilder)
        }
    }
}
