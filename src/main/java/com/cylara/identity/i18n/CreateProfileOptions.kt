/*
 * Immutable data class grouping three text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CreateProfileOptions(
    val title: String,
    val whatsIncludedLink: String,
    val createProfileWithEmailButton: String,
)
