/*
 * Two-way outcome type that holds either a success value or an error.
 */
package com.cylara.identity.result

sealed class Result<out O, out E> {
    data class Success<O>(val value: O): Result<O, Nothing>()
    data class Error<E>(val error: E): Result<Nothing, E>()
}
