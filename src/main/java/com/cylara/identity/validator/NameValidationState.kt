/*
 * Classifies a first or last name into states. Only IsName reports valid from the shared getter,
 * while IsEmpty sets valid from its optional flag.
 */
package com.cylara.identity.validator

/**
 * Validates that an [String] is a well-formed name (first or last).
 */
sealed class NameValidationState(optional: Boolean) : ValidationState() {

    override val valid: Boolean get() = this is IsName

    class IsEmpty(optional: Boolean) : NameValidationState(optional) {

        override val isEmpty: Boolean get() = true

        override val valid: Boolean = !optional
        override val failure: Boolean get() = false
    }

    object IsBlank : NameValidationState(true)

    object ExceededLength : NameValidationState(true)

    object ContainsSpecialCharacters : NameValidationState(true)

    object IsName : NameValidationState(false)

    companion object {
        /**
         * Checks run in the order empty, blank, over 50 characters, markup, so a 60-character
         * string holding "<b>" is ExceededLength; digits and punctuation outside a markup match
         * still give IsName.
         */
        fun validate(string: String, optional: Boolean): NameValidationState = when {
            string.isEmpty() -> IsEmpty(optional)
            string.isBlank() -> IsBlank
            string.length > 50 -> ExceededLength
            string.contains(markupPattern) -> ContainsSpecialCharacters
            else -> IsName
        }
    }
}
