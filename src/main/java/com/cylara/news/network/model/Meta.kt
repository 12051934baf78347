/*
 * Carries content metadata such as ids, slug, links, section path, attributes and sponsor, mapped
 * from JSON by Gson.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("taxonomy")
        var taxonomy: String? = null,
        @SerializedName("networkObjectID")
        var networkObjectID: String? = null,
        @SerializedName("slug")
        var slug: String? = null,
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("path")
        var path: String? = null,
        @SerializedName("attributes")
        var attributes: Attributes? = null,
        @SerializedName("sponsor")
        var sponsor: Sponsor? = null,
        @SerializedName("section")
        var section: String? = null,
        @SerializedName("subsection")
        var subSection: String? = null,
        @SerializedName("subsubsection")
        var subSubSection: String? = null,
        var context: String
)
