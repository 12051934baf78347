/*
 * Holds a url, image and title that Gson reads from JSON keys of the same names, and compares two
 * items by value over all three fields, with two nulls counting as equal.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class SubItem {
    /**
     * url has no getter, so it is read only by equals, hashCode and toString.
     */
    @SerializedName("url")
    private var url: String? = null

    @SerializedName("image")
    private val image: String? = null

    @SerializedName("title")
    private val title: String? = null
    fun getImage(): String? {
        return image
    }

    fun getTitle(): String? {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubItem) return false

        if (url != other.url) return false
        if (image != other.image) return false
        return title == other.title
    }

    /**
     * Null fields count as 0 and are folded with factor 31 in the same order equals checks them,
     * so equal items always hash equally.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubItem(url=$url, image=$image, title=$title)"
    }
}
