/*
 * Gson model for an error payload with a public code and a message that only equals, hashCode and
 * toString can see. Equality and hashing use both fields.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Error {
    companion object

    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("message")
    private var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false

        // Two errors with the same code but different messages are not equal.
        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error(code=$code, message=$message)"
    }


}
