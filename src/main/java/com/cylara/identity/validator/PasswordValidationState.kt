/*
 * Valid when every listed condition passed, or when none are listed; never reports failure.
 */
package com.cylara.identity.validator

data class PasswordValidationState(val password: String, val conditions: List<Condition>) : ValidationState() {
    override val valid: Boolean
        get() = if (conditions.isEmpty()) true else conditions.all { it.passed }

    override val failure: Boolean get() = false
}
