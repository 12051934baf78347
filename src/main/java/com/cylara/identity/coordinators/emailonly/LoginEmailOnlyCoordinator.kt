/*
 * Classifies entered emails for the email-only login screen and exposes the result. Code requests
 * are delegated to a DefaultRequestOTPCoordinator built from the same repository.
 */
package com.cylara.identity.coordinators.emailonly

import com.cylara.identity.repository.EmailOnlyFlowRepository
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator

import kotlinx.coroutines.flow.MutableStateFlow

open class LoginEmailOnlyCoordinator(
    private val emailValidator: EmailValidator,
    private val repository: EmailOnlyFlowRepository,
) : BaseLoginEmailOnlyCoordinator,
    RequestOTPCoordinator by DefaultRequestOTPCoordinator(repository) {

    override val emailValidationState = MutableStateFlow<EmailValidationState>(EmailValidationState.NotEmail)

    override fun validateEmail(email: String) {
        // Each call replaces the previous classification.
        this.emailValidationState.value = emailValidator.classifyEmail(email)
    }
}
