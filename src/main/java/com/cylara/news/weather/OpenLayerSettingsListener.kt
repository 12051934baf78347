/*
 * Forwards the layer list's settings click to the fragment's openMapLayerSettingsFor.
 */
package com.cylara.news.weather

import com.cylara.news.weather.interactiveradar.settings.LayerListAdapter

class OpenLayerSettingsListener(private val fragment: WeatherFragment) :
    LayerListAdapter.LayerSettingsListener {

    override fun onLayerSettingsClick() {
        fragment.openMapLayerSettingsFor()
    }

}
