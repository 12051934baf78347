/*
 * A news feed item that carries a url, uri and title read from JSON, exposing only uri and title.
 */
package com.cylara.news.network.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
open class TeamPicker : NewsFeedItem() {
    /**
     * Gson sets url, but no member of this class reads it.
     */
    @SerializedName("url")
    private val url: String? = null

    @SerializedName("uri")
    private val uri: String? = null

    @SerializedName("title")
    private val title: String? = null
    fun getUri(): String? {
        return uri
    }

    fun getTitle(): String? {
        return title
    }
}
