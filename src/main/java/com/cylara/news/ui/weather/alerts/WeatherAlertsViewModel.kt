/*
 * Runs the weather alert UI: each callback builds a new AlertStateUpdater of the matching kind and
 * calls it at once.
 */
package com.cylara.news.ui.weather.alerts

import androidx.lifecycle.ViewModel
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.weather.usecase.WeatherAlertUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * [ViewModel] that manages the state of the weather alerts.
 */
@HiltViewModel
class WeatherAlertsViewModel @Inject constructor(
    val weatherAlertUseCase: WeatherAlertUseCase,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * This is the same list object as the use case's alerts, so changes made through either name
     * show up in both.
     */
    val locationAlerts = weatherAlertUseCase.alerts

    fun onAlertExpanded(alert: LocationAlert, expanded: Boolean) {
        // Kind 0 runs the expand path and kind 1 runs the toggle path.
        AlertStateUpdater(this, 0)(alert, expanded)
    }

    fun onAlertToggleSelected(alert: LocationAlert, setAlerts: SetAlerts) {
        AlertStateUpdater(this, 1)(alert, setAlerts)
    }

}
