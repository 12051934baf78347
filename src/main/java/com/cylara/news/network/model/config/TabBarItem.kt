/*
 * Describes one tab bar entry and its nested top-nav items, and is Parcelable so it can be passed
 * in a Bundle.
 */
package com.cylara.news.network.model.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabBarItem(
    @SerializedName("title") val title: String?,
    @SerializedName("uri") val uri: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("endpoint") val endpoint: String?,
    @SerializedName("topNav") val topNav: ArrayList<TopNavItem>?
) : Parcelable
