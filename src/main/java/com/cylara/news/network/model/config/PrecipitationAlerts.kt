/*
 * Maps precipitation alert settings as three integers; Gson leaves any absent key at 0.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class PrecipitationAlerts(
    @SerializedName("type") val type: Int,
    @SerializedName("frequency") val frequency: Int,
    @SerializedName("maxStartTime") val maxStartTime: Int
)
