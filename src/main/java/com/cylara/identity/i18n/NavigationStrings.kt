/*
 * Holds the localized back and close button labels together as one immutable value.
 */
package com.cylara.identity.i18n

data class NavigationStrings(
    val backButton: String,
    val closeButton: String
)
