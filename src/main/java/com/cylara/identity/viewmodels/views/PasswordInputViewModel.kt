/*
 * Contract for a password field: a setter and a read-only flow of its validation state.
 */
package com.cylara.identity.viewmodels.views

import com.cylara.identity.validator.PasswordValidationState
import kotlinx.coroutines.flow.StateFlow

interface PasswordInputViewModel {
    val passwordValidationState: StateFlow<PasswordValidationState>
    fun setPassword(password: String)
}
