/*
 * Gson model holding one nullable "uri" value as a NewsFeedItem.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleKind(
    @SerializedName("uri")
    val uri: String?
) : NewsFeedItem()
