/*
 * Feed item for a breaking-news entry with ID, title, link, type, URI and image. Gson sets the
 * fields by reflection, while the private setters keep other code read-only.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Breaking : NewsFeedItem() {
    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("type")
    var type: BreakingType? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("image")
    var image: String? = null
        private set
}
