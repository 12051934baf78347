package com.cylara.identity.ui.screens

import com.cylara.identity.ui.helpers.ErrorHandler

// Passes an error message on to the given error handler
class ErrorMessageForwarder(private val target: ErrorHandler) : (String) -> Unit {
    /**
     * Lets an ErrorHandler be passed wherever a plain (String) -> Unit callback is expected.
     */
    override fun invoke(message: String) {
        target.reportError(message)
    }
}
