/*
 * Immutable data class grouping two text strings, with value equality.
 */
package com.cylara.identity.i18n

data class CompleteProfile(
    val title: String,
    val submitButton: String,
)
