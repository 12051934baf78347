/*
 * Gson model for an alert total read from JSON "count", possibly null.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class SchoolAlertSummary(
    @SerializedName("count")
    val count: Int?
)
