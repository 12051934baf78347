/*
 * Feed item holding a name and a video list, both null until filled.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class LiveStream : NewsFeedItem() {

    @SerializedName("name")
    var name: String? = null
    @SerializedName("items")
    var items: ArrayList<Video>? = null

}
