/*
 * Maps identity errors to localized text from the given strings, logs each one through the view
 * model's error logging, and returns the text so the caller can show it. Every method takes an
 * error type and error system per call, falling back to the values given at construction.
 */
package com.cylara.identity.ui.helpers

import com.cylara.identity.ext.getServerErrorMessage
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.state.IdmError
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel

/**
 * Helper for error reporting and error-to-message mapping.
 *
 * Created via [rememberErrorHandler] with the current [Strings] and the given [ErrorSystem] and [ErrorType].
 */
class ErrorHandler internal constructor(
    private val strings: Strings,
    private val viewModel: SimpleEventDispatcherViewModel,
    private val errorSystem: ErrorSystem,
    private val errorType: ErrorType,
) {

    /**
     * Looks up the localized text for the server error type. When the type is InvalidEmail, the
     * log entry uses ErrorSystem.BRITE_VERIFY, overriding any errorSystem argument, and passes the
     * email as the screen value.
     */
    fun reportServerError(
        serverErrorType: IdmServerErrorType,
        errorType: ErrorType = this.errorType,
        errorSystem: ErrorSystem = this.errorSystem,
    ): String {
        val localizedServerError = strings.getServerErrorMessage(serverErrorType)
        val email = (serverErrorType as? IdmServerErrorType.InvalidEmail)?.email

        viewModel.logError(
            description = localizedServerError,
            type = errorType,
            errorSystem = if (email != null) ErrorSystem.BRITE_VERIFY else errorSystem,
            screen = email,
        )
        return localizedServerError
    }

    fun handleError(
        error: IdmError,
        errorType: ErrorType = this.errorType,
        errorSystem: ErrorSystem = this.errorSystem,
    ): String {
        val errors = strings.errors
        // Branches are checked in order. A network error comes first. A server error of type
        // ProfileNotFound gets its own text instead of the generic server mapping. Any other
        // server error is mapped by its type, and everything else gets the unknown-error text.
        val message = when {
            error == IdmError.NetworkError -> errors.networkError
            (error as? IdmError.ServerError)?.error?.serverErrorType == IdmServerErrorType.ProfileNotFound ->
                errors.profileNotFound
            error is IdmError.ServerError -> strings.getServerErrorMessage(error.error.serverErrorType)
            else -> errors.unknownError
        }
        viewModel.logErrorSimple(message, errorType, errorSystem)
        return message
    }

    /**
     * Logs a message the caller has already built, with no mapping and no return value.
     */
    fun reportError(
        message: String,
        errorType: ErrorType = this.errorType,
        errorSystem: ErrorSystem = this.errorSystem,
    ) {
        viewModel.logErrorSimple(message, errorType, errorSystem)
    }

}
