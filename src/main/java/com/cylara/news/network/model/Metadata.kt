/*
 * Gson-mapped holder for when a response was generated, kept as a raw string.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("dateGenerated")
    val dateGenerated: String? = null
)
