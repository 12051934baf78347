package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** The day and night halves of one forecast day. */
data class DayPart(
    @SerializedName("day") val day: DayPartData? = null,
    @SerializedName("night") val night: DayPartData? = null,
)
