package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Wraps the response body; the options sit under "data" and then the capitalized "FilterOptions" key. */
@Serializable
class FilterOptionsQuery(
    val data: DataResponse
) {

    /**
     * The SerialName must match the service's key exactly, capital F included, or decoding fails.
     */
    @Serializable
    class DataResponse(
        @SerialName("FilterOptions")
        val options: Array<PreferenceOptionResponse>
    )
}
