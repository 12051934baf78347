/*
 * Converts failed network results into error values the screens use, and wraps server responses as
 * UI state. toState unwraps the body of a successful response and sends every other result through
 * toIdmError, tagging it with the IDM error system.
 */
package com.cylara.identity.state

import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerError
import com.cylara.identity.network.responses.IdmServerOk

/** Why an identity request failed, as the screens tell it. */
sealed class IdmError {
    data class ServerError(val error: IdmServerError) : IdmError()
    data object NetworkError : IdmError()
    data class UnknownError(val cause: Throwable?) : IdmError()
}

/**
 * Must not be called on a Success result; that branch throws IllegalStateException through
 * error().
 */
fun NetworkResult<*>.toIdmError(): IdmError = when (this) {
    is NetworkResult.Error -> IdmError.ServerError(error)
    is NetworkResult.NetworkError -> IdmError.NetworkError
    is NetworkResult.ResponseFormatError -> IdmError.UnknownError(cause)
    is NetworkResult.Success -> error("Can't convert success to error")
}

fun <T> NetworkResult<IdmServerOk<T>>.toState(): State<T, IdmError> {
    return when (this) {
        is NetworkResult.Success -> {
            State.Success(data.body)
        }

        else -> {
            State.Error(toIdmError(), ErrorSystem.IDM)
        }
    }
}
