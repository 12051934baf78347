/*
 * Immutable data class grouping two text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CommonRegistration(
    val alreadyHaveAProfile: String,
    val login: String,
)
