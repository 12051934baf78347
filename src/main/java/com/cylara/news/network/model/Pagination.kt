/*
 * Gson model of paging details: page, per_page, total and total_pages default to 0 when absent,
 * while subsetID and nextPage default to null strings.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class Pagination(

    @SerializedName("page")
    val page: Int = 0,

    @SerializedName("per_page")
    val perPage: Int = 0,

    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("total_pages")
    val totalPages: Int = 0,

    @SerializedName("subsetID")
    val subsetId: String? = null,

    @SerializedName("nextPage")
    val nextPage: String? = null
)
