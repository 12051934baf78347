/*
 * Wraps the live events found under the JSON "items" key as one feed item.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveEvents(
    @SerializedName("items")
    var liveGames: ArrayList<LiveEvent>?
) : NewsFeedItem(), Parcelable
