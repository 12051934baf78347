/*
 * Holds counts and optional links for weather alerts and school closings.
 */
package com.cylara.news.ui.weather.alerts

data class WeatherAlertsUIModel(
    val weatherAlertsCount: Int,
    val weatherAlertsLink: String?,
    val schoolClosingsCount: Int,
    val schoolClosingsLink: String?,
) {
    companion object
}
