/*
 * Holds an item's media alt text, title and url as Gson maps them from JSON. The fields are
 * private with no accessors, so outside code can only compare, hash or print an instance.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class MediaDetails {

    @SerializedName("alt")
    private var alt: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("url")
    private var url: String? = null

    /**
     * All three strings must match exactly, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaDetails) return false

        if (alt != other.alt) return false
        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alt?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaDetails(alt=$alt, title=$title, url=$url)"
    }
}
