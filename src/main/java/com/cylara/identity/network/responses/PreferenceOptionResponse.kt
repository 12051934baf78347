/*
 * Deserializable preference option holding descriptions, an image and a requirement that may be
 * null.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
class PreferenceOptionResponse(
    val key: String,
    val shortDescription: String,
    val longDescription: String,
    val requirement: PreferenceOptionRequirementResponse?,
    val image: PaceMediaResponse,
)
