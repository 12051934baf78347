/*
 * Feed item with a private title and sub-items read from the JSON "items" key.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class FastAvailableOn: NewsFeedItem() {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("items")
    var subItems: List<SubItem>? = null
        private set
}
