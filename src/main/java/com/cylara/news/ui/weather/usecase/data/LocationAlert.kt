/*
 * Builds the alert toggles for one saved location: a fresh copy of every default alert, plus a
 * station alert when the location is a TWC location with an enabled tag. Each toggle's selected
 * state is then set from the location's own alert flags or from the station preference. When the
 * station alert is not added, the tag is cleared, so afterwards `tag` is non-null only when a
 * station alert is present.
 */
package com.cylara.news.ui.weather.usecase.data

import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.data.room.model.Tag
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.ui.locations.Alert
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.locations.alerts as defaultAlerts

/**
 * Data class to hold location information with alerts
 */
data class LocationAlert(
    val updated: Long,
    val location: Location,
    var tag: Tag?,
    var expanded: Boolean,
    var isStationAlertOn: Boolean?
) {
    val alerts: List<SetAlerts>

    init {
        val items = mutableListOf<SetAlerts>()

        // New SetAlerts instances are built here, so setting `selected` below changes only this
        // object's copies and not the shared default alert entries.
        items += defaultAlerts.map { SetAlerts(it.alert, it.title, it.description, it.titleStr, it.descripStr, it.trackingValue) }

        if (location.isTwcLocation() && tag != null && tag?.enabled == true) {
            items += SetAlerts(
                alert = Alert.STATION_ALERTS,
                title = 0,
                description = 0,
                titleStr = tag?.label ?: "",
                descripStr = tag?.code ?: "",
                trackingValue = WeatherActionName.WEATHER_EXPERTS
            )
        } else {
            tag = null
        }

        alerts = items

        // Any alert other than the three named ones uses the else branch. For example, with
        // isStationAlertOn = null and a tag whose userPreferenceEnabled is true, the result is
        // true. If both are null, the result is false.
        alerts.forEach {
            it.selected = when (it.alert) {
                Alert.SEVERE_WEATHER -> this.location.isNwsAlertOn
                Alert.LIGHTNING -> this.location.isLightningAlertOn
                Alert.PRECIPITATION -> this.location.isPrecipitationAlertOn
                else -> isStationAlertOn ?: tag?.userPreferenceEnabled ?: false
            }
        }
    }
}
