/*
 * Logs a user in with an email and one-time code and reports progress through loginUiState, which
 * moves from Loading to Success or Error. Code requests are delegated to a
 * DefaultRequestOTPCoordinator that this class also keeps as a field. Sharing that one instance
 * lets login failures write the auth id and the request flag that the delegated members then
 * expose.
 */
package com.cylara.identity.coordinators.emailonly

import android.os.Parcelable

import co.touchlab.kermit.Logger

import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.LoginState
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.repository.EmailOnlyFlowRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The private constructor receives the delegate as a parameter, so the delegation target and the
 * requestOTPCoordinator field are the same object.
 */
class DefaultOneTimeCodeAuthCoordinator private constructor(
    private val requestOTPCoordinator: DefaultRequestOTPCoordinator,
    private val repository: EmailOnlyFlowRepository,
    private val userAuthCoordinator: UserAuthenticationCoordinator,
    private val logger: Logger,
) :
    OneTimeCodeAuthCoordinator,
    RequestOTPCoordinator by requestOTPCoordinator {
    /**
     * Builds the request coordinator from the same repository used for login.
     */
    constructor(
        repository: EmailOnlyFlowRepository,
        userAuthCoordinator: UserAuthenticationCoordinator,
        logger: Logger,
    ) : this(DefaultRequestOTPCoordinator(repository), repository, userAuthCoordinator, logger)

    private val _loginUiStateFlow = MutableStateFlow<LoginUiState>(
        LoginUiState.Success(LoginState.NeedsLogin),
    )
    override val loginUiState: StateFlow<LoginUiState> = _loginUiStateFlow.asStateFlow()

    override suspend fun loginWithOneTimeCode(
        email: String,
        oneTimeCode: String,
        params: EventParams,
        callerExtras: ArrayList<out Parcelable>,
    ) {
        // Loading is published before the suspending network call, so observers see progress
        // during the request.
        _loginUiStateFlow.value = LoginUiState.Loading()
        val result = repository.getSessionWithOneTimeCode(oneTimeCode, email, params, callerExtras)
        when (result) {
            is NetworkResult.Success -> {
                val profile =
                    result.response.body.profile
                // The user is marked authenticated before LoggedIn is published, so collectors
                // reacting to LoggedIn observe the authenticated state.
                userAuthCoordinator.setAuthenticated(profile)
                _loginUiStateFlow.value = LoginUiState.Success(LoginState.LoggedIn(profile))
                return
            }

            is NetworkResult.Error -> {
                val serverError = result.error
                logger.e { "Server Error: ${serverError.serverName}" }
                logger.e { serverError.errorDescription }
                when (serverError.serverErrorType) {
                    is IdmServerErrorType.AuthenticationFailedOneTimeCode -> {
                        // This setter is delegated to requestOTPCoordinator, replacing its stored
                        // auth id with the one returned by the failed attempt.
                        oneTimeCodeAuthId = serverError.serverErrorType.authId
                    }

                    is IdmServerErrorType.OneTimeCodeInvalidAuthContext -> {
                        // Disables further code requests through canRequest until a later
                        // successful request sets the flag back to true.
                        requestOTPCoordinator.canRequestState.value = false
                    }

                    else -> {}
                }
                // A server error always resets the login state to NeedsLogin and carries the
                // server's error type.
                _loginUiStateFlow.value = LoginUiState.Error(
                    LoginState.NeedsLogin,
                    serverError.serverErrorType,
                )
                return
            }

            else -> {
                logger.e { "Unknown Error: $result" }
                // Unlike the server-error branch, this keeps the login state held by the current
                // value and reports Other with a null argument.
                _loginUiStateFlow.value = LoginUiState.Error(
                    _loginUiStateFlow.value.loginState,
                    IdmServerErrorType.Other(null),
                )
                return
            }
        }
    }
}
