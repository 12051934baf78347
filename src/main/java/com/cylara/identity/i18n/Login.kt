/*
 * Holds a title and a submit button label as read-only strings.
 */
package com.cylara.identity.i18n

data class Login(
	val title: String,
	val submitButton: String,
)
