/*
 * A news feed item whose only field of its own is a text string.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Text : NewsFeedItem() {

    @SerializedName("text")
    private val text: String? = null
    fun getText(): String? {
        return text
    }
}
