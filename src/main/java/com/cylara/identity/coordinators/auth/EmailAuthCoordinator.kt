/*
 * Handles email and password sign-in, email registration and sign-out, and publishes each outcome
 * to the inherited uiState. Construction seeds that state from the stored settings, so a restored
 * session shows as LoggedIn at once. Login runs through runLogin and registration through
 * runRegister, and both record the profile with the shared coordinator on success.
 */
package com.cylara.identity.coordinators.auth

import co.touchlab.kermit.Logger

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.coordinators.AuthenticationState
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.repository.SessionRepository
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.createprofile.ProfileCallbackAdapter

class EmailAuthCoordinator(
    helper: SharedSettingsHelper,
    private val emailValidator: EmailValidator, // Inject the validator
    logger: Logger,
    private val userCoordinator: UserAuthenticationCoordinator,
    private val sessionRepository: SessionRepository,

) : AuthCoordinator(userCoordinator, logger) {

    /**
     * Read once at construction, so it does not follow later logins or sign-out.
     */
    val profile: ProfileModel? = helper.getProfile()

    init {
        // On initialization, synchronously check the session and set the initial state.
        val profile = helper.getProfile()
        // Both checks are needed: an authenticated flag with no stored profile still yields
        // NeedsLogin, because LoggedIn requires a non-null profile.
        if (helper.isAuthenticated() && profile != null) {
            uiState.value = LoginUiState.Success(LoginState.LoggedIn(profile))
        } else {
            uiState.value = LoginUiState.Success(LoginState.NeedsLogin)
        }
    }



    suspend fun login(
        email: String?,
        password: String?,
        eventParams: EventParams,
        topicPreferencesList: ArrayList<String>
    ) = runLogin(
        onStart = { uiState.value = LoginUiState.Loading() },
        onSuccess = { profile ->
            coordinator.setAuthenticated(profile)
            uiState.value = LoginUiState.Success(LoginState.LoggedIn(profile))
            logger.i { "Email login successful" }
        },
        onError = { errorType,isIdmError ->
            val loginState = if (coordinator.stateFlow.value is AuthenticationState.Authenticated) {
                // A failed attempt keeps the user shown as signed in if the shared coordinator
                // already holds an authenticated profile, so the Error state carries LoggedIn
                // instead of dropping that session.
                LoginState.LoggedIn((coordinator.stateFlow.value as AuthenticationState.Authenticated).profile)
            } else {
                LoginState.NeedsLogin
            }
            val newErrorType: IdmServerErrorType = when {
                // Both branches pass the error type through unchanged, so a failure without a
                // server error shows up as Other(null).
                isIdmError -> {
                    // The server returned an error.
                    errorType
                }
                else -> {
                    // The request failed without a server error.
                    errorType
                }
            }
            uiState.value = LoginUiState.Error(
                loginState = loginState,
                errorType = newErrorType
            )
            logger.e("Email login failed: $newErrorType")
        },
        request = {
            sessionRepository.getSession(
                email.orEmpty(),
                password.orEmpty(),
                eventParams,
                topicPreferencesList
            )
        }
    )

    suspend fun signOut(signOutEventParams: SignOutEventParams) {
        // The local states are reset before the network logout, so the UI shows NeedsLogin while
        // the logout request is still running, and stays that way if the request fails.
        userCoordinator.stateFlow.value = AuthenticationState.Unauthenticated
        this.uiState.value = LoginUiState.Success(LoginState.NeedsLogin)
        sessionRepository.logout(signOutEventParams)
    }

    /**
     * On success uiState moves to LoggedIn. A server error sets Error with NeedsLogin and also
     * passes the error type to profileCallbacks.onProfileError, while any other failure only
     * updates uiState. A null email or password is sent as an empty string.
     */
    suspend fun register(
        eventParams: EventParams,
        email: String?,
        password: String?,
        firstPartyRegistrationData: FirstPartyRegistrationData,
        profileCallbacks: ProfileCallbackAdapter,
        manualOptIn: Boolean,
        topicPreferencesList: ArrayList<String>
    ) = runRegister(
        {
            sessionRepository.registerWithEmail(
                email.orEmpty(),
                password.orEmpty(),
                eventParams,
                manualOptIn,
                firstPartyRegistrationData,
                topicPreferencesList
            )
        },
        callback = { profileCallbacks.onProfileError(it) }
    )

}
