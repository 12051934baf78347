/*
 * Serializable row pairing text with an icon; both default to empty.
 */
package com.cylara.identity.configuration.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ValuePropsConfigRow(
    val text: String = "",
    val icon: ConfigImage = ConfigImage("")) {
    /**
     * Builds a new ConfigImage rather than sharing the other row's icon instance.
     */
    constructor(other: ValuePropsConfigRow):
        this(text = other.text,
            icon = ConfigImage(other.icon.src)) {}
}
