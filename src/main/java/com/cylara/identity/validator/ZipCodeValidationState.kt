/*
 * Classifies a zip code string into one of five states, checked in a fixed order: first any
 * character not in digits, then empty, then length below or above five. Exactly five allowed
 * characters count as a zip code. isValid is true for IsZipCode, and for IsEmpty only when the
 * field is not required. The non-empty states are returned as shared companion instances, whatever
 * isRequired was passed in.
 */
package com.cylara.identity.validator

sealed class ZipCodeValidationState(
    isRequired: Boolean
): ValidationState() {

    companion object {
        fun fromString(zipCode: String, isRequired: Boolean): ZipCodeValidationState {
            // Any character outside the allowed digit set rejects the input before length checks
            if (zipCode.any { !digits.contains(it) }) {
                return ContainsAlphanumericCharacters.instance
            } else if (zipCode.isEmpty()) {
                // An empty string passes the character check above, so it reaches here; e.g. ""
                // with isRequired false gives an IsEmpty whose isValid is true.
                return IsEmpty(isRequired)
            } else if (zipCode.length < 5) {
                // E.g. "1234" lands here, while "123456" falls to the next branch.
                return UnderFiveCharacters.instance
            } else if (zipCode.length > 5) {
                return OverFiveCharacters.instance
            }

            // Reached only with exactly five allowed characters, e.g. "12345".
            return IsZipCode.instance
        }
    }

    override fun isValid(): Boolean {
        return this is IsZipCode
    }

    class UnderFiveCharacters(isRequired: Boolean) : ZipCodeValidationState(isRequired) {

        override fun isComplete() = false

        companion object {
            val instance = UnderFiveCharacters(true)
        }
    }

    class OverFiveCharacters(isRequired: Boolean) : ZipCodeValidationState(isRequired) {

        companion object {

            val instance = OverFiveCharacters(true)
        }
    }

    class ContainsAlphanumericCharacters(isRequired: Boolean) : ZipCodeValidationState(isRequired) {

        companion object {

            val instance = ContainsAlphanumericCharacters(true)
        }
    }

    class IsZipCode(isRequired: Boolean): ZipCodeValidationState(isRequired) {

        companion object {
            val instance: IsZipCode = IsZipCode(false)
        }
    }

    class IsEmpty(isRequired: Boolean): ZipCodeValidationState(isRequired) {

        // An empty zip code is only valid when the field is not required
        val isOptional = !isRequired

        override fun isValid(): Boolean {
            return isOptional
        }

        override fun isComplete() = false
    }
}
