/*
 * Maps the NWS alert settings: a numeric type, plus bitmask and subtype values kept as raw
 * strings.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class NwsAlerts(
    @SerializedName("type") val type: Int,
    @SerializedName("bitmask") val bitmask: String,
    @SerializedName("subtype") val subTypes: String
)
