/*
 * Pairs a NavController with a tab id, defaulting to the weather tab, and each new instance
 * becomes the shared scope.
 */
package com.cylara.news.weather

import androidx.navigation.NavController
import com.veldato.nbcots.nbcphiladelphia.android.R

class WeatherScope (
    val navController: NavController,
    val tabId: Int
) {
    constructor(navController: NavController) : this(navController, R.id.tabWeather)

    init {
        scope = this
    }

    companion object {
        /**
         * Reading scope before any WeatherScope is built throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scope: WeatherScope
    }
}
