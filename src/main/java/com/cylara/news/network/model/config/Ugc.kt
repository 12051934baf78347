/*
 * Pairs a partition ID string with an Endpoints object from the network.model package, both set by
 * Gson and compared field by field.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Ugc {
    @SerializedName("partitionID")
    private var partitionID: String? = null

    @SerializedName("endpoints")
    private var endpoints: com.cylara.news.network.model.Endpoints? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ugc) return false

        if (partitionID != other.partitionID) return false
        if (endpoints != other.endpoints) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with both fields null hashes to 0 and equals
        // any other all-null Ugc.
        var result = partitionID?.hashCode() ?: 0
        result = 31 * result + (endpoints?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Ugc(partitionID=$partitionID, endpoints=$endpoints)"
    }
}
