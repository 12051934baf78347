/*
 * Models a JSON response whose preference options sit inside a top-level data object.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PreferenceOptionsQuery(
    val data: DataResponse
) {

    /**
     * The JSON key must be the capitalised PreferenceOptions.
     */
    @Serializable
    class DataResponse(
        @SerialName("PreferenceOptions")
        val preferenceOptions: Array<PreferenceOptionResponse>
    )
}
