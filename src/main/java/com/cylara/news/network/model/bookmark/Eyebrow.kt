/*
 * Holds the three eyebrow fields that Gson maps from JSON, exposed only through value equality,
 * hashing and toString.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class Eyebrow {

    @SerializedName("link")
    private var link: String? = null

    @SerializedName("sponsored")
    private var sponsored: Boolean? = null

    @SerializedName("label")
    private var label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Eyebrow) return false

        if (link != other.link) return false
        if (sponsored != other.sponsored) return false
        if (label != other.label) return false

        return true
    }

    /**
     * With link and label null and sponsored true, result starts at 0, becomes 31*0 + 1231 = 1231
     * from true's hash, then 31*1231 + 0 = 38161.
     */
    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (sponsored?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Eyebrow(link=$link, sponsored=$sponsored, label=$label)"
    }
}
