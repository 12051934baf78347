/*
 * Gson model of weather, school, severe weather and traffic alert summaries plus metadata, each
 * nullable. Only the general and school summaries are publicly readable, though the private ones
 * still take part in equals, copy and toString.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class WeatherAlertsCount(
    @SerializedName("generalWeatherAlertsSummary")
    val general: GeneralWeatherAlertsSummary? = null,
    @SerializedName("metadata")
    private val metadata: Metadata? = null,
    @SerializedName("schoolAlertSummary")
    val school: SchoolAlertSummary? = null,
    @SerializedName("severeWeatherAlertSummary")
    private val severeWeatherAlertSummary: SevereWeatherAlertSummary? = null,
    @SerializedName("trafficAlertSummary")
    private val trafficAlertSummary: TrafficAlertSummary? = null
)
