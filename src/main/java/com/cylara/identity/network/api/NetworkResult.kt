package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.BaseIdentityException

/**
 * Wrapper type used by the network API's
 */
sealed class NetworkResult<out DATA, out ERR: BaseIdentityException> {

    /**
     * Successful server result
     * @param data Result of the request
     */
    data class Success<DATA>(val data: DATA): NetworkResult<DATA, Nothing>()

    /**
     * Erroneous server result
     * @param error The reason it failed
     */
    data class Error<ERR: BaseIdentityException>(val error: BaseIdentityException): NetworkResult<Nothing, ERR>()

    /**
     * Returns the data or throws the error
     */
    fun getOrThrow(): DATA = when(this){
        is Success -> this.data
        is Error -> throw error
    }
}
