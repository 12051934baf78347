package com.cylara.identity.coordinators.emailonly

import com.cylara.identity.validator.EmailValidationState
import kotlinx.coroutines.flow.StateFlow

/** The email-only sign-in: checks the address, then requests its one-time code. */
interface BaseLoginEmailOnlyCoordinator : RequestOTPCoordinator {
    val emailValidationState: StateFlow<EmailValidationState>

    /**
     * The result is published on emailValidationState, not returned.
     */
    fun validateEmail(email: String)
}
