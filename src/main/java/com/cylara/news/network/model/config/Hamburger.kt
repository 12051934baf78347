/*
 * Models one menu entry parsed by Gson, with nested entries under "children", so a whole menu tree
 * comes from one JSON structure. Setters are private, so values arrive only through parsing.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Hamburger {
    @SerializedName("title")
    var title: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
    @SerializedName("uri")
    var uri: String? = null
        private set
    @SerializedName("children")
    var children: ArrayList<Hamburger>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hamburger) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (uri != other.uri) return false
        // ArrayList equality checks the size and then each element in order with Hamburger.equals,
        // so this recurses through the whole subtree. Hashing and toString recurse the same way.
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    override fun toString(): String {
        return "Hamburger(title=$title, url=$url, uri=$uri, children=$children)"
    }


}
