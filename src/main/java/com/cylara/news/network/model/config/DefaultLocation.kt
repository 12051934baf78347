/*
 * Gson model of a default location with a name, postal code, coordinates and a dma value.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * dma, latitude and longitude are non-null primitives, so Gson leaves them at zero, not null, when
 * a key is missing.
 */
data class DefaultLocation(
    @SerializedName("dma")
    val dma: Int,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("name")
    val name: String?,
    @SerializedName("postalCode")
    val postalCode: String?
)
