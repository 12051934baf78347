/*
 * Requests a one-time code from the repository and publishes the outcome through requestState,
 * which moves from Idle to Loading, then to the result, then back to Idle. A successful request
 * re-enables canRequest and stores the returned auth id for the later login step.
 */
package com.cylara.identity.coordinators.emailonly

import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import com.cylara.identity.repository.EmailOnlyFlowRepository
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.state.toState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class DefaultRequestOTPCoordinator(
    private val repository: EmailOnlyFlowRepository,
) :
    RequestOTPCoordinator {
    override val requestState = MutableStateFlow<State<@JvmSuppressWildcards Any, IdmError>>(State.Idle)

    /**
     * Internal and mutable so other coordinators in the module can turn requests off.
     */
    internal val canRequestState = MutableStateFlow(true)
    override val canRequest: StateFlow<Boolean> = canRequestState.asStateFlow()

    /**
     * Stays empty until a successful request or a failed login assigns an auth id.
     */
    override var oneTimeCodeAuthId: String = ""

    override suspend fun requestOneTimeCode(email: String, reason: OTCReason) {
        requestState.value = State.Loading
        val result = try {
            repository
                .requestOneTimeCode(email, reason)
                .toState<OneTimeCodeAuthContext>()
                .also {
                    if (it is State.Success) {
                        canRequestState.value = true
                        oneTimeCodeAuthId = it.data.authId
                    }
                }
        } catch (e: Exception) {
            // Failures from the repository call or the conversion become an UnknownError state
            // instead of propagating to the caller.
            State.Error(IdmError.UnknownError(e))
        }
        requestState.value = result
        // return to idle shortly after the result has been published
        delay(100)
        // A StateFlow only keeps its latest value, so a collector that does not run within the
        // delay may see only Idle and miss the result.
        requestState.value = State.Idle
    }
}
