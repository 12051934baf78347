/*
 * Gson model holding the weather alerts and school closings page URLs, both nullable.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class WeatherLinks(
    @SerializedName("weather_alerts")
    val alertsUrl: String? = null,
    @SerializedName("school_closings")
    val schoolAlertsUrl: String? = null
)
