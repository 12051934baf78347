/*
 * Gson model for an alert count. The count stays null when the JSON lacks it.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class GeneralWeatherAlertsSummary {
    @SerializedName("count")
    var count: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneralWeatherAlertsSummary) return false

        if (count != other.count) return false

        return true
    }

    /**
     * Null and a count of 0 both hash to 0, yet equals keeps them apart.
     */
    override fun hashCode(): Int {
        return count?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GeneralWeatherAlertsSummary(count=$count)"
    }
}
