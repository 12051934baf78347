/*
 * Wraps a parsed list of bookmarks together with a list of noid strings, and compares, hashes and
 * prints both.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class Data {

    @SerializedName("noids")
    private var noids: List<String>? = null

    /**
     * Outside code can read this list but cannot replace it. Equality compares the Bookmark
     * elements in order.
     */
    @SerializedName("items")
    var bookmarks: List<Bookmark>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false

        if (noids != other.noids) return false
        if (bookmarks != other.bookmarks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = noids?.hashCode() ?: 0
        result = 31 * result + (bookmarks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Data(noids=$noids, bookmarks=$bookmarks)"
    }
}
