/*
 * Feed item carrying a title, url, uri, tag and State, all filled by Gson and read-only outside
 * the class.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Header : NewsFeedItem() {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("tag")
    var tag: String? = null
        private set

    @SerializedName("state")
    var state: State? = null
        private set
}
