/*
 * Immutable data class grouping four text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CreateProfileEmailOnlySuccess(
    val title: String,
    val subtitle: String,
    val primaryButton: String,
    val secondaryButton: String,
)
