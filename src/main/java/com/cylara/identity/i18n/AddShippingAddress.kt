/*
 * Immutable data class grouping four text strings, with value equality.
 */
package com.cylara.identity.i18n

data class AddShippingAddress(
    val title: String,
    val subtitle: String,
    val submitButton: String,
    val altButton: String,
)
