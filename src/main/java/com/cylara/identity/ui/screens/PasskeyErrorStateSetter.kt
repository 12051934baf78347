package com.cylara.identity.ui.screens

import androidx.compose.runtime.MutableState
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.state.IdmError
import com.cylara.identity.ui.helpers.ErrorHandler

/**
 * Stores the message for a passkey error in [state].
 * [variant] tells the call sites apart; every variant behaves the same.
 */
class PasskeyErrorStateSetter(
    val variant: Int,
    val state: MutableState<String?>,
    val errorHandler: ErrorHandler,
) : Function1<IdmError, Unit> {

    /**
     * Any variant other than 0 or 1 falls through to the same passkey report, so no value leaves
     * the state untouched.
     */
    override fun invoke(error: IdmError) {
        when (variant) {
            0 -> {
                // The error type is fixed to passkey here whatever the incoming error carries.
                val message = errorHandler.handleError(error, ErrorType.PASSKEY)
                state.value = message
            }
            1 -> {
                val message = errorHandler.handleError(error, ErrorType.PASSKEY)
                state.value = message
            }
            else -> {
                val message = errorHandler.handleError(error, ErrorType.PASSKEY)
                state.value = message
            }
        }
    }
}
