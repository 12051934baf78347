package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

/** The user's bookmark list as the server returns it. */
data class BookmarkResponse(
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("data") val data: Data? = null,
)
