/*
 * Submits an email-only registration and reduces the repository's answer to a State that carries
 * no data. The caller learns only success, an IdmError, or Idle.
 */
package com.cylara.identity.coordinators.emailonly

import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.repository.EmailOnlyFlowRepository
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.state.toState

/**
 * Sign-up with an email address and no password; the new user then signs in with a one-time code.
 */
interface BaseCreateProfileEmailOnlyCoordinator {
    suspend fun submitRegistration(
        eventParams: EventParams,
        email: String,
        registrationData: FirstPartyRegistrationData,
    ): State<Unit, IdmError>
}

/**
 * It holds nothing but the repository, so it keeps no state between calls.
 */
class CreateProfileEmailOnlyCoordinator(
    private val repository: EmailOnlyFlowRepository,
) : BaseCreateProfileEmailOnlyCoordinator {
    /**
     * The repository receives an empty extras list. Success is remapped to carry Unit, an Error is
     * returned as it is, and any other state becomes Idle rather than being passed on.
     */
    override suspend fun submitRegistration(
        eventParams: EventParams,
        email: String,
        registrationData: FirstPartyRegistrationData,
    ): State<Unit, IdmError> =
        when (val state = repository.registerEmailOnly(eventParams, email, registrationData, arrayListOf()).toState()) {
            is State.Success -> State.Success(Unit)
            is State.Error -> state
            else -> State.Idle
        }
}
