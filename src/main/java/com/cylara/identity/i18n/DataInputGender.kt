/*
 * Holds four read-only strings, one per gender choice, compared by value.
 */
package com.cylara.identity.i18n

data class DataInputGender(
	val man: String,
	val woman: String,
	val preferNotToSay: String,
	val noneAbove: String,
)
