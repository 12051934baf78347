/*
 * Pairs an optional Date with an optional string; LiveEvent uses it for start and end times.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class LiveEventTime(
    @SerializedName("date")
    val date: Date?,
    @SerializedName("string")
    val string: String?
) : Parcelable
