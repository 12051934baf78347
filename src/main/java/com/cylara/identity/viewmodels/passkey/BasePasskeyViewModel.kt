package com.cylara.identity.viewmodels.passkey

import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.state.State
import kotlinx.coroutines.flow.StateFlow

interface BasePasskeyViewModel<T> {
    fun initialize(passkeyHandler: PasskeyHandler)

    /** Ends the passkey step with the given message as its error. */
    fun showError(message: String)

    /**
     * The passkey step's state: idle, loading, the result or the error.
     */
    val state: StateFlow<State<T, Any>>
}
