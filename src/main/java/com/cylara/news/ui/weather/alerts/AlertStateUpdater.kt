/*
 * Applies a UI action on a location alert to the shared alert list held by the view model. The
 * action is chosen by the kind given at construction. Kind 0 expands or collapses one card and
 * collapses the others. Any other kind toggles one alert setting, logs analytics and swaps in a
 * copy of the entry under a lock. Both paths replace the list entry with a copy that has a fresh
 * update time, and the function always returns Unit.
 */
package com.cylara.news.ui.weather.alerts

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.model.room.isCurrentLocation
import com.cylara.news.model.room.isDefaultLocation
import com.cylara.news.ui.locations.Alert
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.weather.usecase.data.LocationAlert

class AlertStateUpdater(
    private val viewModel: WeatherAlertsViewModel,
    private val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val alert = p1 as LocationAlert
                val expanded = p2 as Boolean

                alert.expanded = expanded
                // This also collapses the given alert if it is in the list, so the copy written
                // below sets the expanded state again.
                viewModel.locationAlerts.forEach { it.expanded = false } // Collapse all alerts.
                val index = viewModel.locationAlerts.indexOf(alert)

                // If the alert is not in the list, only its own flag changes and the list is left
                // as it is.
                if (index != -1) {
                    viewModel.locationAlerts[index] =
                        alert.copy(updated = System.currentTimeMillis(), expanded = expanded)
                }
            }
            else -> {
                val locationAlert = p1 as LocationAlert
                val setAlerts = p2 as SetAlerts

                // The current location is checked first, so a location that is both current and
                // default is logged as current.
                val module = when {
                    locationAlert.location.isCurrentLocation() -> ActionModule.WEATHER_ALERTS_CURRENT_LOCATION
                    locationAlert.location.isDefaultLocation() -> ActionModule.WEATHER_ALERTS_DEFAULT_LOCATION
                    else -> ActionModule.WEATHER_ALERTS_SAVED_LOCATION
                }

                viewModel.analyticsManager.trackModuleAction(module, setAlerts.trackingValue.value)

                // The stored flag is flipped in place before it is copied to the location, so
                // every later write uses the new value.
                setAlerts.selected = !setAlerts.selected

                when (setAlerts.alert) {
                    Alert.SEVERE_WEATHER -> locationAlert.location.isNwsAlertOn =
                        setAlerts.selected
                    Alert.LIGHTNING -> locationAlert.location.isLightningAlertOn = setAlerts.selected
                    Alert.PRECIPITATION -> locationAlert.location.isPrecipitationAlertOn =
                        setAlerts.selected
                    Alert.STATION_ALERTS -> locationAlert.isStationAlertOn = setAlerts.selected
                }

                with(viewModel.weatherAlertUseCase.alerts) {
                    // The list is locked so that finding the index and replacing the entry happen
                    // as one step.
                    synchronized(this) {
                        val index = indexOf(locationAlert)

                        // If the alert is missing, the location flags set above stay changed, but
                        // no copy is stored.
                        if (index != -1) {
                            val locationAlertCopy =
                                locationAlert.copy(updated = System.currentTimeMillis())

                            // The copy sets the station flag again and marks its own station
                            // entry, so the stored copy matches the toggle.
                            if (setAlerts.alert == Alert.STATION_ALERTS) {
                                locationAlertCopy.isStationAlertOn = setAlerts.selected
                                locationAlertCopy.alerts.firstOrNull {
                                    it.alert == Alert.STATION_ALERTS
                                }?.selected = setAlerts.selected
                            }

                            this[index] = locationAlertCopy
                        }
                    }
                }
            }
        }
        return Unit
    }

}
