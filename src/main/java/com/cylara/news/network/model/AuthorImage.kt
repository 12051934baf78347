/*
 * Two optional image strings for an author, small and large, read by Gson.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class AuthorImage(
    @SerializedName("small")
    var small: String? = null,
    @SerializedName("large")
    private var large: String? = null
)
