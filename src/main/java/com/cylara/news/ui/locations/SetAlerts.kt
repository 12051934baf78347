package com.cylara.news.ui.locations

import androidx.annotation.StringRes
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.cylara.news.analytics.adobe.WeatherActionName

/** The kinds of weather alert a location can be subscribed to. */
enum class Alert {
    SEVERE_WEATHER,
    LIGHTNING,
    PRECIPITATION,
    STATION_ALERTS,
}

/**
 * One alert switch of a location: its kind, its texts (string ids, or plain strings when the ids
 * are 0, as for the station's own alerts) and the name analytics reports for it; [selected] is
 * whether it is on.
 */
data class SetAlerts(
    val alert: Alert,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val titleStr: String,
    val descripStr: String,
    val trackingValue: WeatherActionName,
) {
    var selected: Boolean = false
}

/** The alerts every saved location offers, in the order they are listed. */
val alerts = listOf(
    SetAlerts(Alert.SEVERE_WEATHER, R.string.alert_severe_weather_title, R.string.alert_severe_weather_description, "", "", WeatherActionName.SEVERE_WEATHER),
    SetAlerts(Alert.LIGHTNING, R.string.alert_lightning_title, R.string.alert_lightning_description, "", "", WeatherActionName.LIGHTNING),
    SetAlerts(Alert.PRECIPITATION, R.string.alert_precipitation_title, R.string.alert_precipitation_description, "", "", WeatherActionName.PRECIPITATION),
)
