/*
 * Feed item listing authors under a name, with both fields reached only through accessors.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

open class MeetTheTeam : NewsFeedItem() {
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("items")
    private var items: List<Author>? = null

    fun getItems(): List<Author>? {
        return items
    }

    fun getName(): String? {
        return name
    }

    fun setItems(items: ArrayList<Author>?) {
        this.items = items
    }

    /**
     * The argument is ignored; the name is always set to the fixed label.
     */
    fun setDefaultName(s: String) {
        name = "Meet The Team"
    }
}
