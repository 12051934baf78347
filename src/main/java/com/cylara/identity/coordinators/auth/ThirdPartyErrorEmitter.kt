/*
 * Converts a server error type and an invalid-email flag into a State.Error holding a
 * ThirdPartyAuthError and emits it on a shared error flow. Instances are passed around as plain
 * two-argument functions.
 */
package com.cylara.identity.coordinators.auth

import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.state.State
import kotlinx.coroutines.flow.MutableSharedFlow

class ThirdPartyErrorEmitter(
    private val email: Email,
    private val providerName: String,
    private val errorFlow: MutableSharedFlow<State<*, *>>,
) : (IdmServerErrorType, Boolean) -> Unit {
    override fun invoke(errorType: IdmServerErrorType, invalidEmail: Boolean) {
        val errorState = if (invalidEmail) {
            val emailValue = email.value
            // Only a ProfileNotFound error with a known email becomes ProfileNotFound, and the
            // provider name goes in as its token; when invalidEmail is false the server type is
            // dropped and ServerError carries null.
            if (errorType == IdmServerErrorType.ProfileNotFound && emailValue != null) {
                State.Error(
                    ThirdPartyAuthError.ProfileNotFound(
                        token = providerName,
                        email = emailValue,
                        serverErrorType = errorType,
                    ),
                )
            } else {
                State.Error(ThirdPartyAuthError.ServerError(errorType))
            }
        } else {
            State.Error(ThirdPartyAuthError.ServerError(null))
        }
        // tryEmit never suspends, so this can run from non-suspending code; whether the state
        // reaches collectors depends on the flow's buffer, and the Boolean result is ignored.
        errorFlow.tryEmit(errorState)
    }
}
