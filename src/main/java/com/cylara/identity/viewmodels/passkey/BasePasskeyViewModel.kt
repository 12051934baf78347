package com.cylara.identity.viewmodels.passkey

import com.cylara.identity.passkey.PasskeyHandler
import kotlinx.coroutines.flow.StateFlow

interface BasePasskeyViewModel<T> {
    fun initialize(passkeyHandler: PasskeyHandler)

    /**
     * Default body throws, so every implementation that is read through this interface must
     * override it.
     */
    open fun getState(): StateFlow<T> {
        throw NullPointerException()
    }
}
