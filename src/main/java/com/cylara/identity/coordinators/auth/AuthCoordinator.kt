package com.cylara.identity.coordinators.auth

import co.touchlab.kermit.Logger

import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.SessionResponse

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base coordinator for all authentication-related operations.
 * Holds common dependencies and generic helper functions.
 */
open class AuthCoordinator(
    val coordinator: UserAuthenticationCoordinator,
    val logger: Logger,
) {
    /**
     * Starts as logged out with no operation running; subclasses may overwrite this in their own
     * init blocks.
     */
    val uiState = MutableStateFlow<LoginUiState>(LoginUiState.Success(LoginState.NeedsLogin))
    /**
     * Generic helper to execute a login network request and handle its complete lifecycle.
     *
     * This function orchestrates the common "start-success-error" flow and delegates
     * the actual business logic to the provided callbacks.
     *
     * @param onStart A lambda to execute at the beginning (e.g., show a loading indicator).
     * @param onSuccess A lambda to execute on a successful login. It receives the user's profile.
     * @param onError A lambda to execute on any failure. It provides the error type and a
     *                boolean indicating whether the server returned an error.
     * @param request A suspending lambda that executes the actual network request. It is invoked only after
     *                `onStart` has been called.
     */
    protected suspend fun runLogin(
        onStart: () -> Unit,
        onSuccess: (ProfileModel) -> Unit,
        onError: (IdmServerErrorType, isIdmError: Boolean) -> Unit,
        request: suspend () -> NetworkResult<IdmServerOk<*>>,
    ) {
        // Runs before the request, so any loading signal is visible while the request suspends.
        onStart()

        // Any result that is neither Success nor Error is reported as Other(null) with isIdmError
        // false, so callers can tell a server error from a failure without one.
        when (val result = request()) {
            is NetworkResult.Success -> {
                // The body is cast to Session; a Success with any other body type throws
                // ClassCastException here, and onSuccess and onError are not called.
                coordinator.setAuthenticated((result.data.body as SessionResponse).profile)
                // The profile is already stored on the coordinator here, so an onSuccess that
                // calls updateProfile again stores it a second time.
                onSuccess((result.data.body as SessionResponse).profile)
            }
            is NetworkResult.Error -> onError(result.error.serverErrorType, true)
            else -> onError(IdmServerErrorType.Other(null), false)
        }
    }



    /**
     * Unlike runLogin, this drives uiState itself, and the callback is only invoked for server
     * errors, never on success or unknown results.
     */
    protected suspend fun runRegister(
        request: suspend () -> NetworkResult<IdmServerOk<*>>,
        callback: ((IdmServerErrorType?) -> Unit)?
    ) {
        // Loading() defaults its loginState to NeedsLogin, so an unknown failure later keeps
        // NeedsLogin rather than any earlier logged-in state.
        uiState.value = LoginUiState.Loading()
        when (val result = request()) {
            is NetworkResult.Success -> {
                // Success: Update the state to reflect a successful login
                coordinator.setAuthenticated((result.data.body as SessionResponse).profile)
                uiState.value = LoginUiState.Success(LoginState.LoggedIn((result.data.body as SessionResponse).profile))
            }
            is NetworkResult.Error -> {
                // Failure: Determine the error type for the UI
                val serverErrorType = result.error.serverErrorType

                // Both the message and the raw error body go to the error log.
                logger.e { "Server Error: ${result.error.serverName}" }
                logger.e { result.error.errorDescription }
                val errorType = serverErrorType
                uiState.value = LoginUiState.Error(
                    loginState = LoginState.NeedsLogin,
                    errorType = errorType
                )
                // Called after uiState is set, so the callback sees the Error state already
                // published.
                callback?.invoke(errorType)
            }
            else -> {
                // Unknown error
                logger.e { "Unknown Error: $result" }
                // Reuses the current loginState, which is the NeedsLogin set by the Loading state
                // above.
                uiState.value = LoginUiState.Error(uiState.value.loginState, IdmServerErrorType.Other(null))

            }
        }

    }
}
