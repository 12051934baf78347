/*
 * One decoded preference step; the JSON must supply all four strings, none null.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
class PreferenceStepResponse(
    val id: String,
    val shortTitle: String,
    val longTitle: String,
    val presentationType: String
)
