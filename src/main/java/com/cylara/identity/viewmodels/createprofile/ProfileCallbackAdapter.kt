package com.cylara.identity.viewmodels.createprofile

import com.cylara.identity.network.responses.IdmServerErrorType

/**
 * A sign-up screen's answer to a failed registration: [onUserExists] runs when the account already
 * exists; other errors are shown by the coordinator's state.
 */
class ProfileCallbackAdapter(private val onUserExists: () -> Unit) {
    /**
     * Lets the adapter be called like the function it wraps.
     */
    operator fun invoke() = onUserExists()

    fun onProfileError(errorType: IdmServerErrorType?) {
        // Null and every other error type do nothing here.
        if (errorType is IdmServerErrorType.UserExists) invoke()
    }
}
