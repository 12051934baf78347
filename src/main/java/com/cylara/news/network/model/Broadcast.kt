/*
 * A live-broadcast banner item filled by Gson; every field is nullable and stays null when the
 * feed omits its key.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** A banner announcing a live broadcast. */
class Broadcast : NewsFeedItem() {
    @SerializedName("id") var id: Int? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("link") var link: String? = null
    @SerializedName("uri") var uri: String? = null
    @SerializedName("image") var image: String? = null
}
