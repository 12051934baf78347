package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

/**
 * EmailValidationStatus.
 *
 * EmailValidationStatusModel implementation.
 *
 * @property status status.
 * @property address address.
 * @see EmailValidationStatusModel
 */
@Serializable
class EmailValidationStatus(
        override val status: EmailValidationResponseStatus,
        private val address: String? = null)
	: EmailValidationStatusModel {

	/**
	 * Only INVALID counts as invalid; CATCH_ALL, UNKNOWN, SPAMTRAP, ABUSE and DO_NOT_MAIL all
	 * return true.
	 */
	override fun isValid(): Boolean = status != EmailValidationResponseStatus.INVALID

	/**
	 * equals override
	 *
	 * @param other other.
	 * @return equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EmailValidationStatus) return false

		if (status != other.status) return false
		if (address != other.address) return false

		return true
	}

	/**
	 * hashCode override
	 *
	 * @return hashCode.
	 */
	override fun hashCode(): Int {
		var result = status.hashCode()
		// A null address hashes to 0, so a status with no address stays consistent with equals.
		result = 31 * result + (address?.hashCode() ?: 0)
		return result
	}

	/**
	 * toString override
	 *
	 * @return toString.
	 */
	override fun toString(): String = "EmailValidationStatus(" +
			"status=$status, " +
			"address=$address" +
			")"

}
