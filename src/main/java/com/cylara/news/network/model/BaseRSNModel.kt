/*
 * Open feed item base with a name, network object ID, URI and URL, all private and filled by Gson;
 * subclasses inherit this mapping.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

open class BaseRSNModel : NewsFeedItem() {
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("networkObjectID")
    private var networkObjectID: String? = null
    @SerializedName("uri")
    private var uri: String? = null
    @SerializedName("url")
    private var url: String? = null
}
