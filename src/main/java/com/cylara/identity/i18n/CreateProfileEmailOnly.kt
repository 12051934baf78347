/*
 * Immutable data class grouping three text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CreateProfileEmailOnly(
    val title: String,
    val subtitle: String,
    val submitButton: String,
)
