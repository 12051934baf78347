/*
 * Describes the weather screens navigation can target; Home has a null path, and the other routes
 * have an empty one plus their own arguments.
 */
package com.cylara.news.weather.navigation

import com.cylara.news.model.room.Location

sealed class WeatherNavRoute(val path: String?) {

    object Home : WeatherNavRoute(null)

    class TenDay(val day: Int) : WeatherNavRoute("")

    class SaveLocation(val location: Location? = null) : WeatherNavRoute("")

    class Settings(val settings: WeatherSettingsDetail? = null) : WeatherNavRoute("")

}
