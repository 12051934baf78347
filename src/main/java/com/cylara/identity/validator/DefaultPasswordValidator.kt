/*
 * Builds the list of password conditions. The length, letter and digit rules are always listed
 * with their outcome, while each prohibition rule is added, already failed, only when broken. So
 * the list is all-passing exactly when every rule holds.
 */
package com.cylara.identity.validator

internal object DefaultPasswordValidator : PasswordValidator {
    override fun validate(
        password: String,
        email: String?
    ): PasswordValidationState =
        PasswordValidationState(
            password, mutableListOf<Condition>().apply {
                // Trimmed length counts, so "  abc123def4  " meets the ten-character rule;
                // "Password12" is ten characters with a letter and digit but later fails the
                // password rule.
                add(
                    Condition(
                        ConditionType.MUST_CONTAIN_AT_LEAST_TEN_CHARS,
                        password.trim().length >= 10,
                    )
                )
                add(
                    Condition(
                        ConditionType.MUST_CONTAIN_LETTER,
                        password.any { it in ('a'..'z') || it in ('A'..'Z') })
                )
                add(Condition(ConditionType.MUST_CONTAIN_NUMBER, password.any { it in ('0'..'9') }))

                if (password.any { it == '<' || it == '>' || it == '&' || it == ' ' }) {
                    add(Condition(ConditionType.CANNOT_CONTAIN_FORBIDDEN_CHAR, false))
                }
                if (password.lowercase().contains("password")) {
                    add(Condition(ConditionType.CANNOT_CONTAIN_PASSWORD, false))
                }
                if (password.trim().length > 50) {
                    add(Condition(ConditionType.CANNOT_EXCEED_MAX_LENGTH, false))
                }

                // The email rule applies only to a non-blank value containing '@', and compares
                // case-insensitively.
                if (email != null && email.trim().isNotEmpty() && '@' in email) {
                    if (password.lowercase().contains(email.lowercase())) {
                        add(Condition(ConditionType.CANNOT_CONTAIN_EMAIL, false))
                    }
                }
            })
}
