/*
 * Classifies a telephone number after stripPhoneFormatting, treating null as empty, and accepts
 * exactly ten digits. Every other result names why the input was refused.
 */
package com.cylara.identity.validator

import com.cylara.identity.helpers.stripPhoneFormatting

/**
 * Validates that an [String] is a well-formed telephone number.
 */
sealed class TelephoneNumberValidationState(optional: Boolean) : ValidationState() {

    override val valid: Boolean get() = this is IsValid

    class IsEmpty(optional: Boolean) : TelephoneNumberValidationState(optional) {

        override val isEmpty: Boolean get() = true

        override val valid: Boolean = !optional
        override val failure: Boolean get() = false
    }

    object ContainsInvalidCharacters : TelephoneNumberValidationState(true)

    object IsValid : TelephoneNumberValidationState(false)

    /**
     * This state overrides failure to false, which OverTenCharacters does not, so a too-short
     * number is not flagged the way a too-long one is.
     */
    object UnderTenCharacters : TelephoneNumberValidationState(true) {
        override val failure: Boolean get() = false
    }

    object OverTenCharacters : TelephoneNumberValidationState(true)

    companion object {
        fun validate(string: String?, optional: Boolean): TelephoneNumberValidationState {
            val strippedString = (string ?: "").stripPhoneFormatting()

            return when {
                strippedString.isEmpty() -> IsEmpty(optional)
                // Digits are checked before length, so a stripped "55512a" is
                // ContainsInvalidCharacters, "555123" is UnderTenCharacters and the eleven-digit
                // "55512345678" is OverTenCharacters.
                strippedString.any { it !in digits } -> ContainsInvalidCharacters
                strippedString.length < 10 -> UnderTenCharacters
                strippedString.length > 10 -> OverTenCharacters
                else -> IsValid
            }
        }
    }
}
