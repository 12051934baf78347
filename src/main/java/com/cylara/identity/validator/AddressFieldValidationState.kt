/*
 * Classifies an address field, checking in order for null or empty input, then markup or any
 * character outside letters, digits, whitespace and -:.,/#, then all-whitespace input. Only
 * IsAddressField reports valid from the shared getter, while IsEmpty sets valid from its optional
 * flag.
 */
package com.cylara.identity.validator

/**
 * Validates that an [String] is a well-formed address field.
 */
sealed class AddressFieldValidationState(optional: Boolean) : ValidationState() {

    override val valid: Boolean get() = this is IsAddressField

    class IsEmpty(optional: Boolean) : AddressFieldValidationState(optional) {

        override val isEmpty: Boolean get() = true

        override val valid: Boolean = !optional
        override val failure: Boolean get() = false
    }

    data object IsBlank : AddressFieldValidationState(true)

    data object ContainsSpecialCharacters : AddressFieldValidationState(true)

    data object IsAddressField : AddressFieldValidationState(false)

    companion object {
        fun validate(string: String?, optional: Boolean): AddressFieldValidationState = when {
            string.isNullOrEmpty() -> IsEmpty(optional)
            // Whitespace is in the allowed set, so an all-space string passes this check and falls
            // through to IsBlank; "12 Main St." ends as IsAddressField, "Apt 4!" stops here.
            string.contains(markupPattern) || !"^[-:.,\\/#A-Za-z0-9\\s]*\$".toRegex().matches(string) -> ContainsSpecialCharacters
            string.isBlank() -> IsBlank
            else -> IsAddressField
        }
    }
}
