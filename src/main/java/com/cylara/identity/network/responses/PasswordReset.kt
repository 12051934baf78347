package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class PasswordReset(
    val tag: String,
    val type: String,
    val token: String
) : PasswordResetModel {
    // Empty reset, used as the default when a response carries none
    constructor() : this("", "", "")
}
