/*
 * Holds asset strings that Gson parses from JSON, with each field reading the key named in its
 * annotation and staying null when that key is missing.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Assets(
        @SerializedName("stationLogo")
        var stationLogo: String?,

        @SerializedName("weatherLogo")
        var weatherLogo: String?,

        @SerializedName("placeholder")
        private var placeholder: String?,

        @SerializedName("weatherIcons")
        var weatherIcons: String?,

        @SerializedName("fastLogo")
        var fastLogo: String?
)
