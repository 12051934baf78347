package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

/**
 * BrandLogo.
 *
 * BrandLogoModel implementation.
 *
 * @property url url.
 * @property alt alt.
 * @see BrandLogoModel
 */
@Serializable
class BrandLogo(override val url: String, private val alt: String) : BrandLogoModel {

	/**
	 * Exposes alt through the BrandLogoModel getter while keeping the property private.
	 */
	override fun getAlt(): String = alt

	/**
	 * equals override
	 *
	 * @param other other.
	 * @return equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BrandLogo) return false

		if (url != other.url) return false
		if (alt != other.alt) return false

		return true
	}

	/**
	 * hashCode override
	 *
	 * @return hashCode.
	 */
	override fun hashCode(): Int {
		// Combines url and alt with multiplier 31, matching the two fields equals checks; changing
		// either set alone breaks hash-based collections.
		var result = url.hashCode()
		result = 31 * result + alt.hashCode()
		return result
	}

	/**
	 * toString override
	 *
	 * @return toString.
	 */
	override fun toString(): String = "BrandLogo(" +
			"url=$url, " +
			"alt=$alt" +
			")"

}
