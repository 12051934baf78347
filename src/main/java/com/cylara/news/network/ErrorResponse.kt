/*
 * Gson model of a failed response's error body; ResultCall reads only its nullable message.
 */
package com.cylara.news.network

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName(value = "code")
    private val code: String?,
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "data")
    private val data: Data?
)
