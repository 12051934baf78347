/*
 * Describes one live sports event, with both teams, start and end times, league, sport and link,
 * read by Gson and shown as a feed item.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveEvent(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("awayTeam")
    var awayTeam: LiveEventTeam?,
    @SerializedName("homeTeam")
    var homeTeam: LiveEventTeam?,
    @SerializedName("startTime")
    var startTime: LiveEventTime?,
    @SerializedName("endTime")
    var endTime: LiveEventTime?,
    @SerializedName("league")
    var league: String,
    @SerializedName("sport")
    var sport: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("pid")
    var pid: String?
) : NewsFeedItem(), Parcelable
