/*
 * Holds a title, a submit button label and an other-options text as read-only strings.
 */
package com.cylara.identity.i18n

data class LoginWithPassword(
	val title: String,
	val submitButton: String,
	val otherLoginOptions: String,
)
