package com.cylara.identity.network.responses

/**
 * The failures of the identity service the SDK tells apart, read from the service's error text.
 */
sealed class IdmServerErrorType {
    data object UserExists : IdmServerErrorType()
    data object EmailExistsDifferentIDMAccount : IdmServerErrorType()
    data object ProfileNotFound : IdmServerErrorType()
    data object LoginEmailOnlyProfileNotFound : IdmServerErrorType()
    data class InvalidEmail(val email: String?) : IdmServerErrorType()
    data object PasswordInvalid : IdmServerErrorType()
    data object AuthenticationFailedLockWarning : IdmServerErrorType()
    data object AuthenticationFailed : IdmServerErrorType()
    data class AuthenticationFailedOneTimeCode(val authId: String) : IdmServerErrorType()
    data object OneTimeCodeInvalidAuthContext : IdmServerErrorType()
    data object PasskeyAuthenticationFailed : IdmServerErrorType()
    data object AuthenticationFailedLocked : IdmServerErrorType()
    data object Unauthorized : IdmServerErrorType()
    /**
     * Keeps the raw message for failures that match no type above.
     */
    data class Other(val message: String?) : IdmServerErrorType()
}

/**
 * A failed answer of the identity service: its classified type and the raw details.
 */
data class IdmServerError(
    val serverErrorType: IdmServerErrorType,
    val serverName: String,
    val errorCode: String?,
    val errorSource: String?,
    val errorDescription: String,
) {
    /**
     * Built locally rather than from a service answer: serverName is empty and errorCode is "401".
     */
    companion object {
        /** The error of a call that needs a signed-in user's access token when none is stored. */
        fun missingToken() = IdmServerError(IdmServerErrorType.Other("Missing access token"), "", "401", null, "Missing access token")
    }
}
