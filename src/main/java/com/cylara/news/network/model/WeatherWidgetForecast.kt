/*
 * WeatherForecast subtype for a widget. It adds an alert count that defaults to 0, the current
 * observation and a nullable list of hourly entries.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class WeatherWidgetForecast(
    @SerializedName("alerts")
    val alerts: Int = 0,
    @SerializedName("observation")
    val observation: Observation? = null,
    @SerializedName("hourly")
    val hourly: List<Hourly>? = null,
) : WeatherForecast()
