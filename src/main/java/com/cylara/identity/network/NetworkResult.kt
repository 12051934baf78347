package com.cylara.identity.network

import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.responses.IdmServerError

/**
 * The SDK-facing result of an identity request: its data, a classified service error, a
 * transport failure or an unreadable answer.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>() {
        /**
         * response is the same value as data.
         */
        val response: T get() = data
    }

    /**
     * Holds a classified service failure. Transport failures go to NetworkError instead.
     */
    data class Error(val idmServerError: IdmServerError) : NetworkResult<Nothing>() {
        val error: IdmServerError get() = idmServerError
    }

    data class NetworkError(val exception: BaseIdentityException) : NetworkResult<Nothing>()

    /**
     * An answer arrived but could not be read.
     */
    data class ResponseFormatError(val cause: BaseIdentityException) : NetworkResult<Nothing>()
}
