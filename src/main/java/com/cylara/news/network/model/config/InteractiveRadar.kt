/*
 * Carries radar map settings that Gson reads from JSON: three private string identifiers, a
 * readable default layer and a list of Radars entries. Every field, private or not, takes part in
 * equals, hashCode and toString.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class InteractiveRadar {
    @SerializedName("mapID") private var mapID: String? = null
    @SerializedName("memberID") private var memberID: String? = null
    @SerializedName("defaultLayer") var defaultLayer: String? = null
        private set
    @SerializedName("type") private var type: String? = null
    @SerializedName("radars") var radars: ArrayList<Radars>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveRadar) return false

        if (mapID != other.mapID) return false
        if (memberID != other.memberID) return false
        if (defaultLayer != other.defaultLayer) return false
        if (type != other.type) return false
        // List equality compares entries pairwise and in order using Radars' own equals, so a
        // reordered list counts as different.
        if (radars != other.radars) return false

        return true
    }

    /**
     * Null fields add 0 through Kotlin's nullable hashCode; for example, with every field null the
     * result stays 0.
     */
    override fun hashCode(): Int {
        var result = mapID.hashCode()
        result = 31 * result + memberID.hashCode()
        result = 31 * result + defaultLayer.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + radars.hashCode()
        return result
    }

    override fun toString(): String {
        return "InteractiveRadar(mapID=$mapID, memberID=$memberID, defaultLayer=$defaultLayer, type=$type, radars=$radars)"
    }


}
