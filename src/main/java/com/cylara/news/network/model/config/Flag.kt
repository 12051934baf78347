/*
 * Wraps one nullable Boolean that Gson fills from the "android" key, and equality and hash depend
 * on that value alone.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Flag {
    @SerializedName("android")
    var android: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Flag) return false

        return this.android == other.android
    }

    /**
     * Uses Boolean's hash: true gives 1231, false gives 1237, and null falls back to 0.
     */
    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Flag(android=$android)"
    }
}
