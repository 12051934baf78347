/*
 * Holds one team's name, logo and score; LiveEvent nests it for the home and away sides.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveEventTeam(
    @SerializedName("name")
    var name: String,
    @SerializedName("logo")
    var logo: String,
    @SerializedName("score")
    var score: Int
) : Parcelable
