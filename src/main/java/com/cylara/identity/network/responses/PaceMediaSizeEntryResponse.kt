/*
 * Serializable single size entry whose url may be null.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class PaceMediaSizeEntryResponse(
    val url: String?
)
