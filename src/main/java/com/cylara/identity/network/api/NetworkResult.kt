package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.BaseIdentityException

/**
 * Wrapper type used by the network API's
 */
sealed class NetworkResult<out DATA> {

    /**
     * Successful server result
     * @param data Result of the request
     */
    data class Success<DATA>(val data: DATA): NetworkResult<DATA>()

    /**
     * Erroneous server result
     * @param error The reason it failed
     */
    data class Error(val error: BaseIdentityException): NetworkResult<Nothing>()

    /**
     * Returns the data or throws the error
     */
    fun getOrThrow(): DATA = when(this){
        is Success -> this.data
        is Error -> throw error
    }
}
