package com.cylara.identity.ui.config

/**
 * The host app's look for the identity screens: texts, images, switches and colors.
 */
data class IdentityUIConfig(
	val strings: IdentityUIStrings,
	val images: IdentityUIImages,
	val booleans: IdentityUIBooleans,
	val colors: IdentityUIColors
)
