/*
 * Decodes a JSON object with one appIcon entry, which may be JSON null.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaceMediaSizesResponse(
    @SerialName("appIcon") val appIcon: PaceMediaSizeEntryResponse?
)
