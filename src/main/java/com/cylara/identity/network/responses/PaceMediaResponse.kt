/*
 * Serializable media reference with a url and optional per-size variants.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class PaceMediaResponse(
    val url: String,
    val sizes: PaceMediaSizesResponse?
)
