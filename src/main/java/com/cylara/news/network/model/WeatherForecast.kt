/*
 * Gson models for a place's forecast response: the place itself, the current observation, hourly
 * and daily observation lists, alert counts and links. Every field defaults to null, so a key
 * missing from the JSON leaves its field null rather than failing.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** The forecast for one place: where it is, now, by hour, by day, alert counts and links. */
open class WeatherForecast(
    @SerializedName("cityInfo") val cityInfo: CityInfo? = null,
    @SerializedName("currentObservation") val currentObservation: Observation? = null,
    @SerializedName("hourlyObservations") val hourlyObservations: List<Observation>? = null,
    @SerializedName("dailyForecasts") val dailyForecasts: List<Observation>? = null,
    @SerializedName("alertsCount") val alertsCount: WeatherAlertsCount? = null,
    @SerializedName("links") val links: WeatherLinks? = null,
)

/**
 * The place as the response names it; the coordinates are nullable too.
 */
data class CityInfo(
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("prefZipCode") val prefZipCode: String? = null,
    @SerializedName("cityName") val cityName: String? = null,
    @SerializedName("placeId") val placeId: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
)
