/*
 * Serializable settings for one input field: whether it is shown and required.
 */
package com.cylara.identity.model

import kotlinx.serialization.Serializable

@Serializable
public data class DataInputFieldConfiguration(
    val field: FirstPartyDataInputField,
    val visible: Boolean,
    val required: Boolean,
)
