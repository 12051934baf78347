/*
 * Holds the alert count from the JSON key count, and compares and hashes instances by that value
 * alone.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class TrafficAlertSummary {
    @SerializedName("count")
    private var count: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficAlertSummary) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        // A null count hashes to 0, the same as a count of 0, even though equals treats the two as
        // different.
        return count?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TrafficAlertSummary(count=$count)"
    }
}
