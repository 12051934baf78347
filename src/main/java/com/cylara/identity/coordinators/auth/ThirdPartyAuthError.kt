/*
 * Failure values sent on the third-party sign-in flows. The coordinator emits only ProfileNotFound
 * and UnknownError, and null means no error.
 */
package com.cylara.identity.coordinators.auth

import com.cylara.identity.network.responses.IdmServerErrorType

sealed class ThirdPartyAuthError {
    data class ServerError(val serverErrorType: IdmServerErrorType?) : ThirdPartyAuthError()
    data class ProfileNotFound(val token: String, val email: String? , val serverErrorType: IdmServerErrorType?) : ThirdPartyAuthError()
    data class GotAnException(val errorMessage: String) : ThirdPartyAuthError()
    data object UnknownError : ThirdPartyAuthError()
}
