/*
 * Holds fourteen message strings in one read-only data class, so two sets with the same texts
 * compare equal and copy gives a variant with chosen entries replaced.
 */
package com.cylara.identity.i18n

data class DataInputErrors(
	val cannotContainInvalidCharacters: String,
	val invalidFirstName: String,
	val invalidLastName: String,
	val invalidStreetAddress: String,
	val invalidAddressLine2: String,
	val invalidCity: String,
	val invalidZipCode: String,
	val invalidTelephoneNumber: String,
	val invalidBirthYear: String,
	val invalidBirthDate: String,
	val invalidGender: String,
	val invalidState: String,
	val phoneNumberCanOnlyContainDigits: String,
	val phoneNumberMustBeTenChars: String,
)
