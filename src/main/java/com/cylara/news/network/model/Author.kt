/*
 * Feed item for an author, holding a name, title, link, image and publish and update dates. All of
 * these are optional and Gson fills them from matching JSON keys. The class is open, so other feed
 * item types can extend it and keep this mapping.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

open class Author : NewsFeedItem() {
    @field:SerializedName("attributes")
    var attributes: Attributes? = null
    @SerializedName("authorImage")
    var authorImage: AuthorImage? = null
    @SerializedName("id")
    private var id: Int? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("publishedDate")
    private var publishedDate: PostDate? = null
    @SerializedName("updatedDate")
    private var updatedDate: PostDate? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("networkObjectId")
    private var networkObjectId: String? = null
    @SerializedName("uri")
    private var uri: String? = null
    @SerializedName("path")
    private var path: String? = null
}
