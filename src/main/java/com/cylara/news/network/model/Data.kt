package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** The "data" block of a feed response: its meta, paging and items. */
data class Data<T>(
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("pagination") val pagination: Pagination? = null,
    @SerializedName("items") val items: ArrayList<T> = ArrayList(),
)
