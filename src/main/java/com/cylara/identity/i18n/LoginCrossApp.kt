/*
 * Holds six read-only strings plus a nested LoginCrossAppDialog whose title is a function, so
 * equality also depends on that function.
 */
package com.cylara.identity.i18n

data class LoginCrossApp(
	val title: String,
	val subtitle: String,
	val continueButton: String,
	val noThanksButton: String,
	val confirm: String,
	val permissionDeniedError: String,
	val dialogStrings: LoginCrossAppDialog,
)
