/*
 * Models a JSON response whose preference steps sit inside a top-level data object.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PreferencesStepsQuery(
    val data: DataResponse
) {

    /**
     * The JSON key must be the capitalised PreferencesSteps, not the property name.
     */
    @Serializable
    class DataResponse(
        @SerialName("PreferencesSteps")
        val preferencesSteps: Array<PreferenceStepResponse>
    )
}
