/*
 * Holds the four read-only strings of one dialog, compared by value.
 */
package com.cylara.identity.i18n

data class DropoutDialog(
	val title: String,
	val description: String,
	val positiveButton: String,
	val negativeButton: String,
)
