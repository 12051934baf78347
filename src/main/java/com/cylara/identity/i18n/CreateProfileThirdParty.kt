/*
 * Immutable data class grouping four text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CreateProfileThirdParty(
    val appleTitle: String,
    val googleTitle: String,
    val emailConfirmationLabel: String,
    val submitButton: String,
)
