/*
 * Tracks the user's authentication state in a lazily created MutableStateFlow that starts at
 * Unauthenticated. fetchProfile checks the stored session, marks the flow as Loading, asks the IDM
 * repository for the profile, then publishes Authenticated, Unauthenticated or an Error.
 * validateSession resets the state when the session repository rejects the session. Every state
 * change goes through the private stateFlowValue property, so it reaches collectors of stateFlow.
 */
package com.cylara.identity.coordinators

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.SessionRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

class UserAuthenticationCoordinator internal constructor(
    private val settingsHelper: SharedSettingsHelper,
    private val idmRepository: IdmRepository,
    private val sessionRepository: SessionRepository,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    /**
     * Created on first access to stateFlow or stateFlowValue.
     */
    private val stateFlowLazy = lazy {
        MutableStateFlow<AuthenticationState>(
            AuthenticationState.Unauthenticated
        )
    }

    /** The stored session this coordinator reads. */
    internal val settings: SharedSettingsHelper get() = settingsHelper

    private val deferredLazy = lazy { CompletableDeferred<AuthenticationState>() }

    /**
     * The return value can differ from what the flow holds. For example, a failed call with a
     * cached profile returns Error while the flow shows Authenticated.
     */
    suspend fun fetchProfile(params: EventParams): AuthenticationState {
        return if (settingsHelper.isAuthenticated()) {
            // Loading keeps an already authenticated profile, so collectors still see it during
            // the request.
            stateFlowValue = stateFlowValue.toLoading()
            // Read before the network call so that a cached profile can back the fallback below.
            val currentProfile = settingsHelper.getProfile()
            when (val validationResult = idmRepository.getProfile(params)) {
                is NetworkResult.Success -> {
                    val authenticationState =
                        AuthenticationState.Authenticated(validationResult.response.body)
                    setAuthenticatedState(authenticationState)
                    return authenticationState
                }

                is NetworkResult.Error -> {
                    // Only error codes 401 and 404 count as a rejected token; any other error
                    // falls through to the cached-profile fallback.
                    if (setOf("401","404").contains(validationResult.error.errorCode)) {
                        // the server rejected the stored token
                        stateFlowValue = AuthenticationState.Unauthenticated
                        return AuthenticationState.Error("Invalid token")
                    }
                }

                else -> {}
            }
            if (currentProfile != null) {
                stateFlowValue = AuthenticationState.Authenticated(currentProfile)
                return AuthenticationState.Error("Error Handling profile")
            }
            // With no cached profile, the flow and the return value hold the same Error.
            return (AuthenticationState.Error("Error Fetching profile")).also {
                stateFlowValue = it
            }
        } else {
            (AuthenticationState.Unauthenticated).also { stateFlowValue = it }
        }
    }

    /**
     * Exposed as mutable, so outside code can also set the value directly.
     */
    val stateFlow: MutableStateFlow<AuthenticationState> by stateFlowLazy
    private var stateFlowValue: AuthenticationState
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }


    fun setAuthenticated(profile: ProfileModel) {
        stateFlowValue = AuthenticationState.Authenticated(profile)
    }

    private fun setAuthenticatedState(authenticationState: AuthenticationState) {
        stateFlowValue = authenticationState
    }

    /**
     * Only a false result changes the state; true leaves it as it is.
     */
    suspend fun validateSession(params: EventParams): Boolean {
        val result = sessionRepository.validateSession(params)
        if (!result) {
            stateFlowValue = AuthenticationState.Unauthenticated
        }
        return result
    }
}
