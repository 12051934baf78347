/*
 * Gson model for a feed response: an optional meta block plus a Data container typed to
 * NewsFeedItem, extending BaseResponse.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.api.BaseResponse

data class NewsFeed(

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("data")
    val data: Data <NewsFeedItem>? = null

) : BaseResponse()
