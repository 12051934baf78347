/*
 * Holds four read-only strings: a title, a subtitle, a body and a button label.
 */
package com.cylara.identity.i18n

data class ForgotPasswordSuccess(
    val title: String,
    val subtitle: String,
    val body: String,
    val logInButton: String,
)
