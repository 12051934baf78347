package com.cylara.news.weather.twcalerts.models

/**
 * One alert type of a push subscription (3 lightning, 5 radar, 7 NWS, 8 precipitation) with its
 * options and the locations it covers; unset options stay null and are not sent.
 */
class TwcPushSetting private constructor(
    val type: Int,
    val subTypes: String?,
    val maxRange: Int?,
    val freq: Int?,
    val maxStartTime: Int?,
    val locations: List<TwcAlertLocation>,
) {
    class Builder(private val type: Int) {
        var distance: Int? = null
        var on: String? = null
        var updateFrequency: Int? = null
        var maxStartTime: Int? = null
        /**
         * Defaults to no locations, and build does not check for that.
         */
        var locations: List<TwcAlertLocation> = emptyList()

        /**
         * The names differ from the class: on becomes subTypes, distance becomes maxRange,
         * updateFrequency becomes freq.
         */
        fun build() = TwcPushSetting(type, on, distance, updateFrequency, maxStartTime, locations)
    }
}
