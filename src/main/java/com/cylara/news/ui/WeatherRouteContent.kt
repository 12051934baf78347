/*
 * Renders the weather home route: it takes the shared weather view model, picks the initial tab
 * from the back stack entry's filter argument, seeds saved weather modules from the configured
 * default layout when none are stored, and shows WeatherHome with the host fragment's tab item.
 */
package com.cylara.news.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.cylara.news.core.Throttler
import com.cylara.news.ui.weather.WeatherHome
import com.cylara.news.weather.navigation.WeatherTab

class WeatherRouteContent(
    private val fragment: PluginLandingFragment,
    private val throttler: Throttler
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Owned by the weather scope's entry, not backStackEntry, so every route using it shares
        // one instance.
        val weatherViewModel = PluginLandingFragment.obtainWeatherViewModel()
        val filterType = backStackEntry.arguments?.getString("filter") ?: WeatherTab.FORECAST.value
        val onWeatherHomeClick = remember(throttler, fragment) {
            WeatherNavSetup(throttler, fragment)
        }
        val preference = weatherViewModel.preferenceStorage

        // Runs during composition, so the check repeats on recomposition but writes only while
        // nothing is saved.
        if (preference.hasSavedWeatherModules().not()) {
            preference.saveWeatherModules(weatherViewModel.configUtils.getConfig().configurations?.weather?.getDefaultLayout()?.getModules())
        }

        WeatherHome(
            model = weatherViewModel,
            tabBarItem = fragment.tabBarItem,
            fragment = fragment,
            initialTab = filterType,
            dlgNavigation = onWeatherHomeClick
        )
    }
}
