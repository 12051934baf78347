/*
 * Holds the passkey screen texts; subtitle and altButton are nullable, so consumers must handle
 * their absence.
 */
package com.cylara.identity.i18n

data class PasskeyStrings(
    val title: String,
    val primaryButton: String,
    val subtitle: String?,
    val altButton: String?,
    )
