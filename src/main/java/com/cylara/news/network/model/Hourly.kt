/*
 * Gson model for one hourly entry. The temperatures, time and icon are all kept as strings exactly
 * as the JSON gives them, with no parsing. Equality and hashing cover all four fields, so "72" and
 * "72.0" count as different values.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class Hourly {
    @SerializedName("tempF")
    var tempF: String? = null
        private set

    @SerializedName("tempC")
    var tempC: String? = null
        private set

    @SerializedName("time")
    var time: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hourly) return false

        if (tempF != other.tempF) return false
        if (tempC != other.tempC) return false
        if (time != other.time) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Combines the fields in the order tempF, tempC, time, icon with multiplier 31, and a null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = tempF?.hashCode() ?: 0
        result = 31 * result + (tempC?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Hourly(tempF=$tempF, tempC=$tempC, time=$time, icon=$icon)"
    }
}
