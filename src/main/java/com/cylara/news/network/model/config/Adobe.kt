/*
 * Holds analytics settings that Gson parses from the JSON keys named in each @SerializedName
 * annotation, and every value is nullable.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * Only market is private, and the other five fields are public and mutable.
 */
data class Adobe(
        @SerializedName("division")
        var division: String?,

        @SerializedName("market")
        private var market: String?,

        @SerializedName("reportSuite")
        var reportSuite: String?,

        @SerializedName("businessUnit")
        var businessUnit: String?,

        @SerializedName("serverName")
        var serverName: String?,

        @SerializedName("callSign")
        var callSign: String?

)
