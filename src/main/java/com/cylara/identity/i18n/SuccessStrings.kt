/*
 * Holds the success screen texts: a title, a what's-included link and an action button label.
 */
package com.cylara.identity.i18n

internal data class SuccessStrings(
    val title: String,
    val whatsIncludedLink: String,
    val actionButton: String,
)
