/*
 * Gson model for a severe-weather alert: count, link, source, local timestamp text and title, all
 * nullable and private.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class SevereWeatherAlertSummary(
    @SerializedName("count")
    private val count: Int?,
    @SerializedName("link")
    private val link: String?,
    @SerializedName("source")
    private val source: String?,
    @SerializedName("timeStampLocal")
    private val timeStampLocal: String?,
    @SerializedName("title")
    private val title: String?
)
