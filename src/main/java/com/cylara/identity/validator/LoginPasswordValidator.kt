/*
 * Checks login passwords against one rule, non-emptiness, so whitespace-only input passes and the
 * email argument is ignored.
 */
package com.cylara.identity.validator

internal object LoginPasswordValidator : PasswordValidator {
    override fun validate(
        password: String,
        email: String?
    ): PasswordValidationState =
        PasswordValidationState(
            password, listOf(
                Condition(
                    ConditionType.CANNOT_BE_EMPTY,
                    password.isNotEmpty(),
                )
            )
        )
}
