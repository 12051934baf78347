package com.cylara.identity.ui.screens

import androidx.compose.runtime.MutableState
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.ui.helpers.ErrorHandler

/**
 * Lambda wrapper for handling server errors by setting an error message state.
 *
 * Delegates to [ErrorHandler.reportServerError] and updates the provided state.
 * [variant] tells the call sites apart; every variant behaves the same.
 */
class ServerErrorStateSetter(
    val variant: Int,
    val state: MutableState<String?>,
    val errorHandler: ErrorHandler,
) : Function2<IdmServerErrorType, ErrorSystem, Unit> {

    /**
     * The variant is only matched, never used in the body; every branch, including values outside
     * 0 to 2, reports the error and stores the returned message.
     */
    override fun invoke(serverError: IdmServerErrorType, errorSystem: ErrorSystem) {
        when (variant) {
            0 -> {
                // The error is reported before the state changes, so reporting always happens even
                // when the message is unchanged.
                val message = errorHandler.reportServerError(serverError, errorSystem = errorSystem)
                state.value = message
            }
            1 -> {
                val message = errorHandler.reportServerError(serverError, errorSystem = errorSystem)
                state.value = message
            }
            2 -> {
                val message = errorHandler.reportServerError(serverError, errorSystem = errorSystem)
                state.value = message
            }
            else -> {
                val message = errorHandler.reportServerError(serverError, errorSystem = errorSystem)
                state.value = message
            }
        }
    }
}
