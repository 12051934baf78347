/*
 * Serializable key and description pair telling what a preference option requires.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
class PreferenceOptionRequirementResponse(
    val key: String,
    val shortDescription: String,
    val longDescription: String,
)
