/*
 * Turns an SDK exception into the failure NetworkResult that callers see. Configuration and
 * network exceptions become NetworkError, and parse exceptions become ResponseFormatError. API
 * exceptions are classified by matching known phrases in the server's error description, and the
 * sign-in type picks a more specific error in some cases. The chosen type is wrapped in an
 * IdmServerError together with the server name, error code, error source and description.
 */
package com.cylara.identity.ext

import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.ConfigurationException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.responses.IdmServerError
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.OneTimeCodeSessionResponse

// Converts a caught BaseIdentityException into a NetworkResult
internal fun BaseIdentityException.toNetworkResult(signInType: SignInType): NetworkResult<Nothing> {
    return when (this) {
        is ConfigurationException -> {
            NetworkResult.NetworkError(this)
        }

        is NetworkException -> {
            NetworkResult.NetworkError(this)
        }

        is ParseException -> {
            NetworkResult.ResponseFormatError(this)
        }

        is ApiException -> {
            // Branches are tried top to bottom, and the first case-sensitive substring match wins;
            // a description that matches none of them becomes Other(null).
            val errorType = when {
                errorDescription.contains(
                    "Registration failed because attributes for account creation already exist"
                ) -> {
                    IdmServerErrorType.UserExists
                }

                errorDescription.contains(
                    "email exists under another IDM"
                ) -> {
                    IdmServerErrorType.EmailExistsDifferentIDMAccount
                }

                // For example, "Account does not exist" during an EMAIL_ONLY sign-in gives
                // LoginEmailOnlyProfileNotFound, and during any other sign-in gives
                // ProfileNotFound.
                errorDescription.contains("Profile not found") ||
                    errorDescription.contains("Account does not exist") -> {
                    when (signInType) {
                        SignInType.EMAIL_ONLY -> IdmServerErrorType.LoginEmailOnlyProfileNotFound
                        else -> IdmServerErrorType.ProfileNotFound
                    }
                }

                errorDescription.contains(
                    "Registration failed because email address format is invalid"
                ) -> IdmServerErrorType.InvalidEmail(null)

                errorDescription.contains(
                    "Registration failed because of one or more constraint violations"
                ) -> IdmServerErrorType.PasswordInvalid

                // This check must stay above the plain "Authentication Failed" check, because that
                // phrase is a substring of this one and would otherwise claim the lock-warning
                // case.
                errorDescription.contains("Authentication Failed Warning") -> {
                    IdmServerErrorType.AuthenticationFailedLockWarning
                }

                errorDescription.contains("Authentication Failed") ||
                    errorDescription.contains("An internal error occurred authenticating the user") ||
                    errorDescription.contains("Session has timed out.") -> {
                    when (signInType) {
                        SignInType.EMAIL_ONLY -> {
                            // For email-only sign-in the raw response is read as a one-time-code
                            // session response; if it is of another type or has no session, the
                            // error is an invalid auth context, otherwise the session's authId is
                            // carried in the error.
                            val oblResponse = rawServerResponse as? OneTimeCodeSessionResponse
                            val oneTimeCodeSession = oblResponse?.oneTimeCodeSession
                            if (oneTimeCodeSession == null) {
                                IdmServerErrorType.OneTimeCodeInvalidAuthContext
                            } else {
                                IdmServerErrorType.AuthenticationFailedOneTimeCode(
                                    oneTimeCodeSession.authId
                                )
                            }
                        }
                        SignInType.PASSKEY -> IdmServerErrorType.PasskeyAuthenticationFailed
                        else -> IdmServerErrorType.AuthenticationFailed
                    }
                }

                errorDescription.contains("Your account has been locked") -> {
                    IdmServerErrorType.AuthenticationFailedLocked
                }

                errorDescription.contains("Unauthorized") -> {
                    IdmServerErrorType.Unauthorized
                }

                else -> IdmServerErrorType.Other(null)
            }
            // The server name comes from the raw response and the rest from the exception, so
            // callers get the original description alongside the classified type.
            NetworkResult.Error(
                idmServerError = IdmServerError(
                    serverErrorType = errorType,
                    serverName = rawServerResponse.serverName,
                    errorCode = errorCode,
                    errorSource = errorSource,
                    errorDescription = errorDescription
                )

            )
        }
    }
}
