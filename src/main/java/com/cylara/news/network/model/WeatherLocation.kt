/*
 * Gson model of a weather place with its id, locale, state, postal and country codes and
 * coordinates. A secondary constructor builds one from just id, locale and state, and displayName
 * formats it for display.
 */
package com.cylara.news.network.model


import com.google.gson.annotations.SerializedName

data class WeatherLocation(
    @SerializedName("placeId")
    val placeId: String?,
    @SerializedName("locId")
    private val locId: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
) {
    /**
     * With locale "Austin", a state of "TX" gives "Austin, TX". A null or empty state gives just
     * "Austin".
     */
    val displayName: String?
        get() = if (state.isNullOrEmpty()) locale else "$locale, $state"

    /**
     * Builds a location from id, locale and state alone. It fills locId with "0", the postal and
     * country codes with "", and both coordinates with 0.0.
     */
    constructor(placeId: String?, locale: String?, state: String?) : this(
        placeId = placeId,
        locId = "0",
        locale = locale,
        state = state,
        postalCode = "",
        countryCode = "",
        latitude = 0.0,
        longitude = 0.0
    )
}
