/*
 * Gson model for a scores response holding an API version, a Meta block and the JSON "data" object
 * mapped to scoreModule. All three fields are private and have no getters, so outside code can
 * only compare, hash or print a Games instance.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Games {
    companion object

    @SerializedName("apiVersion")
    private var apiVersion: String? = null

    @SerializedName("meta")
    private var meta: Meta? = null

    @SerializedName("data")
    private var scoreModule: ScoreModuleArray? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Games) return false

        if (apiVersion != other.apiVersion) return false
        // Delegates to Meta's equality, and null on both sides counts as equal.
        if (meta != other.meta) return false
        if (scoreModule != other.scoreModule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apiVersion?.hashCode() ?: 0
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (scoreModule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Games(apiVersion=$apiVersion, meta=$meta, scoreModule=$scoreModule)"
    }

}
