/*
 * Describes a link target read from JSON by Gson: kind, uri, url, urlParams and attributes, each
 * null when its key is absent. equals and hashCode cover all five in one order and rely on Kind's
 * and Attributes' own equals and hashCode for those two.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class DeeplinkData {

    @SerializedName("kind"
    )
    /**
     * Private with no accessor in this class, so outside code cannot read it, yet it still counts
     * in equals, hashCode and toString.
     */
    private var kind: Kind? = null

    @SerializedName("uri"
    )
    var uri: String? = null
    @SerializedName("url"
    )
    var url: String? = null
    @SerializedName("urlParams"
    )
    var urlParams: String? = null
    @SerializedName("attributes"
    )
    var attributes: Attributes? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeeplinkData) return false

        if (kind != other.kind) return false
        if (uri != other.uri) return false
        if (url != other.url) return false
        if (urlParams != other.urlParams) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlParams?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeeplinkData(kind=$kind, uri=$uri, url=$url, urlParams=$urlParams, attributes=$attributes)"
    }


}
