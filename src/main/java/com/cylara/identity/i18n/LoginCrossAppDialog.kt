package com.cylara.identity.i18n

/**
 * Strings of the login cross app dialog. The title is produced by a function
 * instead of being given as plain text.
 */
data class LoginCrossAppDialog(
	val title: (String, String) -> String,
	val subtitle: String,
	val continueButton: String,
	val cancelButton: String,
)
