/*
 * Keeps the title and submit button text of the update-profile screen together as one value.
 */
package com.cylara.identity.i18n

internal data class UpdateProfile(
    val title: String,
    val submitButton: String
)
