/*
 * Names the identity UI's images. The success background has a default name.
 */
package com.cylara.identity.ui.config

data class IdentityUIImages(
	val brandImage: String,
	val brandImageOnGradient: String,
	val successBackground: String = "identity_success_background",
	val valueProps: List<String>
) {
	companion object
}
