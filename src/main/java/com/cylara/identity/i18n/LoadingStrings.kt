/*
 * Holds a title and a subtitle string pair, compared by value.
 */
package com.cylara.identity.i18n

data class LoadingStrings(
	val title: String,
	val subtitle: String,
)
