/*
 * Texts for the what's-included view: a subtitle, a list of benefit lines, an image template
 * string and separate button labels for logged-in and logged-out users.
 */
package com.cylara.identity.i18n

internal data class WhatsIncludedStrings(
    val subtitle: String,
    val benefits: List<String>,
    val brandImageTemplate: String,
    val loggedInButtonText: String,
    val loggedOutButtonText: String
)
