/*
 * Holds asset strings that Gson fills from the object under a modal's "assets" key. Only url has a
 * public getter. Background, stationLogo and qrCode are private but still decide equality, hashing
 * and the toString text.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class ModalAssets {
    @SerializedName("background") private var background: String? = null
    @SerializedName("stationLogo") private var stationLogo: String? = null
    @SerializedName("qrCode") private var qrCode: String? = null
    @SerializedName("url") var url: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalAssets) return false

        if (background != other.background) return false
        if (stationLogo != other.stationLogo) return false
        if (qrCode != other.qrCode) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the four strings with multiplier 31 in declaration order, with nulls counting as 0.
     * Position matters: "a" as background alone gives 97 * 29791 = 2889727, while "a" as
     * stationLogo alone gives 97 * 961 = 93217.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + stationLogo.hashCode()
        result = 31 * result + qrCode.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModalAssets(background=$background, stationLogo=$stationLogo, qrCode=$qrCode, url=$url)"
    }


}
