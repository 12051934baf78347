/*
 * Immutable data class grouping two text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CreateProfileFirstParty(
    val title: String,
    val submitButton: String,
)
