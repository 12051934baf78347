/*
 * Shows the weather-alerts settings detail without a toolbar, inside a WeatherScope built around a
 * freshly remembered nav controller. onBack and onSkipToForecast are empty lambdas, so those
 * actions do nothing here.
 */
package com.cylara.news.settings

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.cylara.news.ui.settings.SettingsDetails
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail

@Composable
fun WeatherAlertSettingsLambda() {
    val nav = rememberNavController()
    with(WeatherScope(nav)) {
        SettingsDetails(
            detail = WeatherSettingsDetail.Alerts,
            showToolbar = false,
            onBack = { },
            onSkipToForecast = { },
        )
    }
}
