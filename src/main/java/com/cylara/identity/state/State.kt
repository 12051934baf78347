/*
 * Generic UI state for a request: idle, loading, success carrying data, or error. The one-argument
 * Error constructor sets the error system to IDM.
 */
package com.cylara.identity.state

import com.cylara.identity.mparticle.params.ErrorSystem

sealed class State<out DATA, out ERR> {
    data object Idle : State<Nothing, Nothing>()
    data object Loading : State<Nothing, Nothing>()
    data class Success<DATA>(val data: DATA) : State<DATA, Nothing>()
    data class Error<ERR>(val error: ERR?, val errorSystem: ErrorSystem) :
        State<Nothing, ERR>() {
         constructor(error: ERR? ) : this(error, ErrorSystem.IDM)
    }
}
