/*
 * Contract for an email field: a setter plus read-only flows of the text and its validation state.
 */
package com.cylara.identity.viewmodels.views

import com.cylara.identity.validator.EmailValidationState
import kotlinx.coroutines.flow.StateFlow

interface EmailInputViewModel {
    fun setEmail(email: String)
    val email: StateFlow<String>
    val validationState: StateFlow<EmailValidationState>
}
