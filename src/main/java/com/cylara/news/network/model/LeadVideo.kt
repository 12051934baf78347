/*
 * Holds a lead video's live-stream flag, links and duration, filled from JSON by Gson and passable
 * between Android components.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class LeadVideo(
    @SerializedName("liveStream")
    val liveStream: Boolean?,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("duration")
    val duration: Long
) : Parcelable
