package com.cylara.identity.validator

sealed class EmailValidationResult {
    data object Valid : EmailValidationResult()

    data class Invalid(val status: String?) : EmailValidationResult()

    /**
     * Never returned by DefaultEmailValidator, which maps API failures to Valid.
     */
    data object Error : EmailValidationResult()
}
