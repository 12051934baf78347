package com.cylara.identity.state

import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.network.NetworkResult

/**
 * Success has no error form, so calling this on a success throws IllegalStateException; only
 * failed results may be passed.
 */
fun NetworkResult.toIdmError(): IdmError = when (this) {
    is NetworkResult.Error -> IdmError.ServerError(error.value)
    is NetworkResult.NetworkError -> IdmError.NetworkError
    is NetworkResult.ResponseFormatError -> IdmError.UnknownError(cause)
    is NetworkResult.Success -> error("Can't convert success to error")
}

/**
 * Success keeps its payload, every other result becomes an Error tagged with the IDM error system.
 */
fun NetworkResult.toState(): State<*, *> {
    return when (this) {
        is NetworkResult.Success -> {
            State.Success(data)
        }

        else -> {
            State.Error(toIdmError(), ErrorSystem.IDM)
        }
    }
}
