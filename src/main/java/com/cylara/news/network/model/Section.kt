/*
 * Gson model of a feed section: identifiers, name, sponsor, attributes and its list of Post items.
 * Every field starts null and is filled by Gson through reflection. The public properties have
 * private setters, so outside code can only read uri, name, attributes and items.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.RawValue

open class Section: NewsFeedItem() {
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("path")
    private var path: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("sponsor")
    private var sponsor: @RawValue Sponsor? = null

    @SerializedName("attributes")
    var attributes: @RawValue Attributes? = null
        private set

    @SerializedName("slug")
    private var slug: String? = null

    @SerializedName("networkObjectID")
    private var networkObjectID: String? = null

    @SerializedName("items")
    var items: @RawValue ArrayList<Post>? = null
        private set
}
