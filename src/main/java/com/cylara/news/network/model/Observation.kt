/*
 * Maps one weather observation or forecast period from JSON via Gson, and every property is
 * nullable with a null default, so a missing key leaves null. Most values, temperatures included,
 * stay strings and must be parsed before any arithmetic. windGust, visibility, uvIndex, dewPoint,
 * pressure, hourlySnow and cloudCover are numeric, and time and dayPart are nested objects.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/**
 * Each property's JSON key comes from its SerializedName, not its Kotlin name: feelsLikeC reads
 * feelsLike_c and dayPart reads daypart. Renaming a property is therefore harmless, but editing an
 * annotation changes what gets parsed. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor, which Gson uses, so unset fields keep their null defaults.
 */
data class Observation(
    @SerializedName("tempF") val tempF: String? = null,
    @SerializedName("tempC") val tempC: String? = null,
    @SerializedName("feelsLikeF") val feelsLikeF: String? = null,
    @SerializedName("feelsLike_c") val feelsLikeC: String? = null,
    @SerializedName("hiTempF") val hiTempF: String? = null,
    @SerializedName("hiTempC") val hiTempC: String? = null,
    @SerializedName("loTempF") val loTempF: String? = null,
    @SerializedName("loTempC") val loTempC: String? = null,
    @SerializedName("mappedIcon") val mappedIcon: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("iconCode") val iconCode: String? = null,
    @SerializedName("iconCodeDay") val iconCodeDay: String? = null,
    @SerializedName("iconCodeNight") val iconCodeNight: String? = null,
    @SerializedName("sky") val sky: String? = null,
    @SerializedName("precip") val precip: String? = null,
    @SerializedName("precipQty") val precipQty: String? = null,
    @SerializedName("precipNight") val precipNight: String? = null,
    @SerializedName("precipType") val precipType: String? = null,
    @SerializedName("phraseDay") val phraseDay: String? = null,
    @SerializedName("humidity") val humidity: String? = null,
    @SerializedName("windSpeed") val windSpeed: String? = null,
    @SerializedName("windDir") val windDir: String? = null,
    @SerializedName("windAngle") val windAngle: String? = null,
    @SerializedName("windGust") val windGust: Int? = null,
    @SerializedName("sunrise") val sunrise: String? = null,
    @SerializedName("sunset") val sunset: String? = null,
    @SerializedName("visibility") val visibility: Float? = null,
    @SerializedName("uvIndex") val uvIndex: Int? = null,
    @SerializedName("dewPoint") val dewPoint: Int? = null,
    @SerializedName("pressure") val pressure: Float? = null,
    @SerializedName("hourlySnow") val hourlySnow: Float? = null,
    @SerializedName("moonrise") val moonrise: String? = null,
    @SerializedName("moonset") val moonset: String? = null,
    @SerializedName("moonPhase") val moonPhase: String? = null,
    @SerializedName("cloudCover") val cloudCover: Int? = null,
    @SerializedName("dayOfWk") val dayOfWk: String? = null,
    @SerializedName("time") val time: Time? = null,
    @SerializedName("dayOrNight") val dayOrNight: String? = null,
    @SerializedName("daypart") val dayPart: DayPart? = null,
    @SerializedName("narrative") val narrative: String? = null,
    @SerializedName("phrase") val phrase: String? = null
)
