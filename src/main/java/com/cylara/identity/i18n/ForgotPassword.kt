/*
 * Holds four read-only strings, compared and copied by value as a data class.
 */
package com.cylara.identity.i18n

data class ForgotPassword(
    val title: String,
    val subtitle: String,
    val continueButton: String,
    val footer: String,
)
