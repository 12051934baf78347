/*
 * One preference option: a key, optional descriptions, a requirement and an image.
 */
package com.cylara.identity.model

data class PreferenceOption (
    val key: String,
    val shortDescription: String?,
    val longDescription: String?,
    val requirement: PreferenceOptionRequirement?,
    val image: Image?,
)
