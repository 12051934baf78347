/*
 * Feed item carrying a block of HTML with its id, title and url. All setters are private, so
 * outside code can only read the values deserialization filled in.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/**
 * Represents HTML content
 */
class WebView : NewsFeedItem() {

    @SerializedName("html")
    var html: String? = null
        private set

    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
