package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType

// Reports an error message with a fixed error type and the IDM error system
class ErrorTypeDispatcher(
    private val type: ErrorType,
    private val onError: (message: String, errorType: ErrorType, system: ErrorSystem) -> Unit
) : Function1<String, Unit> {
    /**
     * Every message is reported with this dispatcher's fixed type and always with the IDM error
     * system.
     */
    override fun invoke(msg: String) = onError(msg, type, ErrorSystem.IDM)
}
