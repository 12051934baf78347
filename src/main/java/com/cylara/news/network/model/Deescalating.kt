/*
 * A news-feed item that holds its own list of NewsFeedItem children, so Gson can build nested
 * feeds from the items array. It also carries link and metadata properties. It declares no equals
 * or hashCode of its own.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Deescalating : NewsFeedItem() {

    @SerializedName("items"
    )
    /**
     * Stays null, not empty, when the payload has no items key.
     */
    var items: ArrayList<NewsFeedItem>? = null

    @SerializedName("uri"
    )
    private var uri: String? = null
    @SerializedName("url"
    )
    var url: String? = null
    @SerializedName("attributes"
    )
    private var attributes: Attributes? = null
    @SerializedName("slug"
    )
    private var slug: String? = null
    @SerializedName("networkObjectID"
    )
    private var networkObjectID: String? = null
    @SerializedName("name"
    )
    private var name: String? = null
    @SerializedName("alertTag"
    )
    private var alertTag: String? = null
    @SerializedName("id"
    )
    private var id: String? = null
    @SerializedName("sponsor"
    )
    private var sponsor: Sponsor? = null
}
