/*
 * Dispatches one weather route, using a flag shared with a destination listener to drop routes
 * that arrive while a navigation is still pending.
 */
package com.cylara.news.ui.weather

import androidx.navigation.NavController
import com.cylara.news.weather.navigation.WeatherNavRoute
import kotlin.jvm.internal.Ref

// Dialog routes go to the caller; every other route navigates in place.
suspend fun handleWeatherRoute(
    route: WeatherNavRoute,
    navigating: Ref.BooleanRef,
    onDialogNavigation: (WeatherNavRoute) -> Unit,
    navController: NavController
) {
    if (!navigating.element) {
        navigating.element = true
        if (route is WeatherNavRoute.TenDay || route is WeatherNavRoute.Settings || route is WeatherNavRoute.SaveLocation) {
            onDialogNavigation.invoke(route)
            // Dialog routes change no destination, so the listener would never clear the flag; it
            // is reset here instead.
            navigating.element = false
        } else {
            navController.navigate(route.path!!)
        }
    }
}
