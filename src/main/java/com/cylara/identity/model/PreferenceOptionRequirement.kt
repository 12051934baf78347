/*
 * A key with optional short and long descriptions, referenced from a preference option.
 */
package com.cylara.identity.model

data class PreferenceOptionRequirement (
    val key: String,
    val shortDescription: String?,
    val longDescription: String?,
)
