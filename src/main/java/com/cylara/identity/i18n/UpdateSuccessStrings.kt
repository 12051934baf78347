/*
 * Holds the title, subtitle and action button text of the update-success screen as one value.
 */
package com.cylara.identity.i18n

internal data class UpdateSuccessStrings(
    val title: String,
    val subtitle: String,
    val actionButton: String
)
