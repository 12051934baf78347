/*
 * Gson model holding nullable name and number strings, used by both Contact lists.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Email(
    @SerializedName("name")
    val name: String?,
    @SerializedName("number")
    val number: String?
)
