/*
 * Performs one navigation step on invoke, picked by an integer code set at construction. Codes 0
 * to 3 read owner as a SettingsViewModel and destination as a NavController, calling emitOnDestroy
 * before popping or navigating up. Any other code reads owner as a PluginLandingFragment and
 * destination as a WeatherNavRoute, then navigates by a built route string. Mismatched arguments
 * fail only as casts inside invoke.
 */
package com.cylara.news.ui

import androidx.navigation.NavController

import com.google.gson.Gson
import com.cylara.news.ui.settings.SettingsViewModel
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Implements Function0, so an instance can be passed or throttled as a plain no-argument callback.
 */
class NavigationAction(
    private val menu: Int,
    private val owner: Any,
    private val destination: Any
) : Function0<Unit> {

    // The dialog fragment is accepted but not kept
    constructor(
        model: SettingsViewModel,
        fragment: ComposeDialogFragment,
        navController: NavController,
        menu: Int
    ) : this(menu, model, navController)

    override fun invoke() {
        when (menu) {
            PREFERENCES_TO_LOCATION -> {
                (owner as SettingsViewModel).emitOnDestroy()
                (destination as NavController).navigateUp()
            }

            // Codes 0 and 2 run identical steps: emitOnDestroy, then goTo(null), then a pop back
            // to the weather tab that keeps that tab on the stack.
            PREFERENCES_TO_MAIN -> {
                val model = owner as SettingsViewModel
                model.emitOnDestroy()
                model.goTo(null)
                (destination as NavController).popBackStack(R.id.tabWeather, false)
            }

            SAVED_LOCATION_TO_MAIN -> {
                val model = owner as SettingsViewModel
                model.emitOnDestroy()
                model.goTo(null)
                (destination as NavController).popBackStack(R.id.tabWeather, false)
            }
            // Code 3 pops only the top entry, unlike codes 0 and 2, which pop back to a fixed
            // destination.
            LOCATION_TO_PREFERENCES -> {
                (owner as SettingsViewModel).emitOnDestroy()
                (destination as NavController).popBackStack()
            }
            else -> {
                // Any other code lands here, such as the 4 that WeatherNavSetup passes. The
                // NavController is taken from the fragment, not from destination.
                val ownerNavController = (owner as PluginLandingFragment).navController
                when (val target = destination as WeatherNavRoute) {
                    is WeatherNavRoute.Settings -> {
                        val page = target.settings
                        // If settings is null, the template writes the text null into extra.
                        ownerNavController.navigate("route_cdf?page=weather_settings&extra=${page?.name}")
                    }

                    is WeatherNavRoute.TenDay -> {
                        ownerNavController.navigate("route_cdf?page=10_Day_Details&extra=${target.day}")
                    }

                    is WeatherNavRoute.SaveLocation ->
                        ownerNavController.navigate("route_cdf?page=saved_location&location=${Gson().toJson(target.location)}")

                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val LOCATION_TO_PREFERENCES = 3
        private const val PREFERENCES_TO_MAIN = 0
        private const val PREFERENCES_TO_LOCATION = 1
        private const val SAVED_LOCATION_TO_MAIN = 2
    }
}
