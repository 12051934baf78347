/*
 * Holds lightning alert settings mapped by Gson. Type and maxRange stay 0 when their keys are
 * absent, because the no-argument constructor sets them before parsing.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class LightningAlerts {
    @SerializedName("type") private var type: Int = 0
    /**
     * If "subtype" is missing or null in the JSON, this property stays uninitialized, and equals,
     * hashCode or toString throw UninitializedPropertyAccessException when they read it.
     */
    @SerializedName("subtype") lateinit var subTypes: String
        private set
    @SerializedName("maxRange") var maxRange: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightningAlerts) return false

        if (type != other.type) return false
        if (maxRange != other.maxRange) return false
        if (subTypes != other.subTypes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + maxRange
        result = 31 * result + subTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "LightningAlerts(type=$type, maxRange=$maxRange, subTypes=$subTypes)"
    }


}
