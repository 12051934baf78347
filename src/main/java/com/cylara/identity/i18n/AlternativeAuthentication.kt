/*
 * Immutable data class grouping four text strings, with value equality.
 */
package com.cylara.identity.i18n

data class AlternativeAuthentication(
    val google: String,
    val apple: String,
    val passkey: String,
    val orGroupDivider: String,
)
