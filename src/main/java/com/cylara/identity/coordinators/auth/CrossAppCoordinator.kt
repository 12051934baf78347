/*
 * Signs a user in with a token handed over from another app, using the base login flow and
 * reporting progress through the inherited uiState. The state moves to Loading, then to LoggedIn
 * with the returned profile, or to an Error that always falls back to NeedsLogin.
 */
package com.cylara.identity.coordinators.auth

import co.touchlab.kermit.Logger

import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.repository.SessionRepository

class CrossAppCoordinator(
    logger: Logger,
    coordinator: UserAuthenticationCoordinator,
    private val sessionRepository: SessionRepository,
) : AuthCoordinator(coordinator, logger) {



    /**
     * A null options string is sent as an empty token.
     */
    suspend fun login(options: String? , eventParams: EventParams) = runLogin(
        onStart = { uiState.value = LoginUiState.Loading() },
        onSuccess = { profile ->
            coordinator.setAuthenticated(profile)
            uiState.value = LoginUiState.Success(LoginState.LoggedIn(profile))
            logger.i { "Cross-app login successful" }
        },
        onError = { errorType , _ ->
            uiState.value = LoginUiState.Error(
                loginState = LoginState.NeedsLogin,
                errorType = errorType
            )
            logger.e("Cross-app login failed: $errorType")
        },
        request = { sessionRepository.getSessionWithToken(options.orEmpty(), eventParams) }
    )
}
