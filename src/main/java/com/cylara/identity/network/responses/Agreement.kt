package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Agreement.
 *
 * AgreementModel implementation.
 *
 * @property agreementId agreementId.
 * @property acceptDate acceptDate.
 * @property expireDate expireDate.
 * @property agreementType agreementType.
 * @property brandSource brandSource.
 * @see AgreementModel
 */
@Serializable
class Agreement(
	@SerialName("_id") val agreementId: String,
	val acceptDate: Long,
	val expireDate: Long? = null,
	val agreementType: String,
	val brandSource: String
) : AgreementModel {

	/**
	 * equals override
	 *
	 * @param other other.
	 * @return equals.
	 */
	override fun equals(other: Any?): Boolean {
		// Identity check first avoids comparing every field when an instance is compared with
		// itself.
		if (this === other) return true
		if (other !is Agreement) return false

		if (agreementId != other.agreementId) return false
		if (acceptDate != other.acceptDate) return false
		if (expireDate != other.expireDate) return false
		if (agreementType != other.agreementType) return false
		return brandSource == other.brandSource
	}

	/**
	 * hashCode override
	 *
	 * @return hashCode.
	 */
	override fun hashCode(): Int {
		// Hashes the same five fields equals compares, so equal agreements always share a hash; a
		// field added to one must be added to the other.
		var result = agreementId.hashCode()
		result = 31 * result + acceptDate.hashCode()
		// A null expireDate contributes 0, so agreements differing only by null versus a zero-hash
		// value may collide but stay unequal.
		result = 31 * result + (expireDate?.hashCode() ?: 0)
		result = 31 * result + agreementType.hashCode()
		result = 31 * result + brandSource.hashCode()
		return result
	}

	/**
	 * toString override
	 *
	 * @return toString.
	 */
	override fun toString(): String = "Agreement(" +
			"_id=$agreementId, " +
			"acceptDate=$acceptDate, " +
			"expireDate=$expireDate, " +
			"agreementType=$agreementType, " +
			"brandSource=$brandSource" +
			")"

}
