/*
 * Serializable config model holding a single image source string, src.
 */
package com.cylara.identity.configuration.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigImage(
    val src: String
)
