/*
 * Groups the identity UI's colors as strings, with nested holders for button states and for link
 * colors on plain and gradient backgrounds.
 */
package com.cylara.identity.ui.config

data class IdentityUIColors(
	val primaryColor: String,
	val gradientBackgroundStartColor: String,
	val gradientBackgroundEndColor: String,
	val buttonColors: ButtonColors,
	val linkColor: ColorWithGradientOption
) {

	/**
	 * Only the enabled background must be given. The other three fall back to hex defaults.
	 */
	class ButtonColors(
		val enabledBackgroundColor: String,
		val enabledTextColor: String = "#ffffff",
		val disabledBackgroundColor: String = "#e5e5e5",
		val disabledTextColor: String = "#7e7e7e",
	)

	class ColorWithGradientOption(
		val color: String,
		val onGradient: String
	)

	companion object
}
