/*
 * Feed item for an advertisement, carrying its display options in an Attributes object.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Advertisement : NewsFeedItem() {
    @SerializedName("attributes")
    var attributes: Attributes? = null
}
