/*
 * Top-level response fields that Gson fills by JSON name; of these, only context is readable and
 * writable from outside.
 */
package com.cylara.news.network.api

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("apiVersion")
    private val apiVersion: String? = null

    @SerializedName("context")
    var context: String? = null

    @SerializedName("generated")
    private val generated: String? = null
}
