/*
 * Maps one radar entry from the config, with id, name and type strings.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class Radars(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
) {
    /**
     * Returns id unchanged, so null when the key was missing; a getId here would clash with
     * Kotlin's generated getter.
     */
    fun getIdentifier(): String? {
        return id
    }

    fun getDisplayName(): String? {
        return name
    }
}
