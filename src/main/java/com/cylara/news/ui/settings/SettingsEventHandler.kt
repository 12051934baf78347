package com.cylara.news.ui.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.viewmodel.LocationViewModel

/**
 * Mode 0: resets the GPS permission state and cycles location updates.
 * Mode 1: applies the text in [target] to a semantics receiver.
 * Otherwise: tracks and stores the selected temperature unit.
 */
class SettingsEventHandler(val target: Any?, val mode: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val viewModel = target as LocationViewModel
                viewModel.gpsPermissionState.refreshPermissionState()
                val locationUpdateUtils = viewModel.locationUpdateUtils
                // Stopping and then starting updates again refreshes the location only after the
                // permission state has been reset.
                locationUpdateUtils.stopLocationUpdates()
                locationUpdateUtils.startLocationUpdates()
            }
            1 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = target as String
            }
            else -> {
                val type = arg as TemperatureUnitType
                val viewModel = target as TemperatureUnitViewModel
                // The when covers every unit type, so adding a new type will fail to compile here
                // until it is handled.
                val isFahrenheit = when (type) {
                    TemperatureUnitType.CELSIUS -> false
                    TemperatureUnitType.FAHRENHEIT -> true
                }
                val action = (if (isFahrenheit) ActionModule.TEMP_FAHRENHEIT else ActionModule.TEMP_CELSIUS).toString()
                // The choice is tracked every time, even when the stored preference does not
                // change.
                viewModel.analyticsManager.trackContentTap(ContentType.WEATHER, Template.WEATHER_LANDING, action, "weather")
                val preferenceStorage = viewModel.preferenceStorage
                // The preference is written only when it changes, which avoids extra writes and
                // change notifications.
                if (isFahrenheit != preferenceStorage.useFahrenheit) {
                    preferenceStorage.useFahrenheit = isFahrenheit
                }
            }
        }
    }
}
