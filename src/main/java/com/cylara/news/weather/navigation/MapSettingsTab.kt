/*
 * Each tab of the map settings screen pairs a drawable icon, a string label and the weather action
 * name used to track that tab.
 */
package com.cylara.news.weather.navigation

import com.cylara.news.analytics.adobe.WeatherActionName
import com.veldato.nbcots.nbcphiladelphia.android.R

enum class MapSettingsTab(
    val iconResId: Int,
    val labelResId: Int,
    val trackingName: WeatherActionName,
) {
    Layers(R.drawable.ic_layers, R.string.layers, WeatherActionName.LAYERS),
    Overlays(R.drawable.ic_overlays, R.string.overlays, WeatherActionName.OVERLAYS),
    Settings(R.drawable.ic_tab_map_settings, R.string.settings, WeatherActionName.SETTINGS)
}
