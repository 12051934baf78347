/*
 * Groups a URL string with nested Asset and Configs objects, parsed by Gson from the annotated
 * keys. No getters are declared, so here the fields are read only by equals, hashCode and
 * toString.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Tve {
    @SerializedName("gracenoteUrl")
    private var gracenoteUrl: String? = null

    @SerializedName("assets")
    private var asset: Asset? = null

    @SerializedName("configs")
    private var configs: Configs? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tve) return false

        if (gracenoteUrl != other.gracenoteUrl) return false
        // Asset and Configs are compared through their own equals, so equality goes only as deep
        // as theirs does.
        if (asset != other.asset) return false
        if (configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gracenoteUrl?.hashCode() ?: 0
        result = 31 * result + (asset?.hashCode() ?: 0)
        result = 31 * result + (configs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Tve(gracenoteUrl=$gracenoteUrl, asset=$asset, configs=$configs)"
    }
}
