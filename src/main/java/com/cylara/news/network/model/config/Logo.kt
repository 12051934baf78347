/*
 * Holds two nullable strings that Gson reads from "main" and "picker"; instances are compared and
 * hashed by both values together.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Logo {
    @SerializedName("main")
    var main: String? = null
        private set

    @SerializedName("picker")
    var picker: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logo) return false

        if (main != other.main) return false
        if (picker != other.picker) return false

        return true
    }

    /**
     * Null parts add 0. For example, main null and picker "a" gives 31 * 0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = main.hashCode()
        result = 31 * result + picker.hashCode()
        return result
    }

    override fun toString(): String {
        return "Logo(main=$main, picker=$picker)"
    }


}
