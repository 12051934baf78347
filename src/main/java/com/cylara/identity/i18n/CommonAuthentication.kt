/*
 * Immutable data class grouping three text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CommonAuthentication(
    val dontHaveAProfile: String,
    val createProfile: String,
    val forgotPassword: String,
)
