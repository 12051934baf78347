package com.cylara.identity.coordinators.auth

import com.cylara.identity.network.responses.IdmServerErrorType

/**
 * Represents the complete UI state for the login screen.
 * It combines the detailed authentication state with the status of a specific action (loading/error).
 */
sealed class LoginUiState {
    /**
     * Every UI state carries a login state, so the screen can render auth status while loading or
     * after an error.
     */
    abstract val loginState: LoginState

    /** No operation is in progress; holds the current login state. */
    data class Success(override val loginState: LoginState) : LoginUiState()

    /** A login operation is currently in progress. */
    data class Loading(
        // Loading always reports the logged-out state.
        override val loginState: LoginState = LoginState.NeedsLogin
    ) : LoginUiState()

    /** A login operation failed, but the user's auth state may persist from a previous login. */
    data class Error(override val loginState: LoginState, val errorType: IdmServerErrorType) : LoginUiState()
}
