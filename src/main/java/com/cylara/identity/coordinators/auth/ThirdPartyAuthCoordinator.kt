/*
 * Signs users in and registers them with Apple or Google tokens. Login results are not written to
 * uiState. Each provider has its own replayed signal flow, which receives null when an attempt
 * starts or succeeds and a ThirdPartyAuthError when it fails, while runLogin still records the
 * profile with the shared coordinator on success. Registration goes through runRegister, which
 * updates uiState and gets no error callback.
 */
package com.cylara.identity.coordinators.auth

import co.touchlab.kermit.Logger

import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.repository.SessionRepository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ThirdPartyAuthCoordinator(
    logger: Logger,
    coordinator: UserAuthenticationCoordinator,
    private val sessionRepository: SessionRepository,
) : AuthCoordinator(coordinator, logger) {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and a collector that
     * subscribes late still sees the outcome of the last attempt.
     */
    internal val _googleSignals = MutableSharedFlow<ThirdPartyAuthError?>(
        replay = 1, // A new collector will immediately receive the latest signal.
        extraBufferCapacity = 1, // Buffers one value if the collector is slow.
        onBufferOverflow = BufferOverflow.DROP_OLDEST // If buffer is full, drop the oldest value.
    )

    // Private flow for internal use (to keep the input signals)
    internal val _appleSignals = MutableSharedFlow<ThirdPartyAuthError?>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Public read-only view of the Google sign-in signals
    val googleSignalFlow: Flow<ThirdPartyAuthError?> = _googleSignals.asSharedFlow()

    // Public read-only view of the Apple sign-in signals
    val appleSignalFlow: Flow<ThirdPartyAuthError?> = _appleSignals.asSharedFlow()


    /**
     * The email is wrapped only so it can go into a ProfileNotFound error, because the request
     * itself sends just the token, eventParams and topic preferences.
     */
    suspend fun loginWithApple(token: String , email: String , eventParams: EventParams, topicPreferencesList: List<String>) = authenticate(
        signInType = SignInType.APPLE,
        token = token,
        email = Email(email),
        request = { sessionRepository.getSessionWithApple(token, eventParams, topicPreferencesList) }
    )

    /**
     * A null tokenId is sent as an empty string. The token goes both into the request and into
     * authenticate for the failure signal.
     */
    suspend fun loginWithGoogle(tokenId : String? ,token: String  , email: String , eventParams: EventParams, topicPreferencesList: List<String>) =
        authenticate(
            signInType = SignInType.GOOGLE,
            token = token,
            email = Email(email),
            request = { sessionRepository.getSessionWithGoogle(tokenId.orEmpty(), token, eventParams, topicPreferencesList) }
        )

    // --- Register Methods ---
    suspend fun registerWithApple(eventParams: EventParams,
                                  firstPartyRegistrationData: FirstPartyRegistrationData,
                                  token: String?,
                                  email: String, topicPreferencesList: ArrayList<String>,
                                  manualOptIn: Boolean) {
        // A null token becomes an empty string. With no callback passed, a server error is visible
        // only through uiState.
        runRegister(
            {
                sessionRepository.registerWithApple(
                    token.orEmpty(), email, eventParams, manualOptIn, firstPartyRegistrationData, topicPreferencesList
                )
            }, null
        )

    }
    suspend fun registerWithGoogle(eventParams: EventParams,
                                   firstPartyRegistrationData: FirstPartyRegistrationData,
                                   token: String?,
                                   email: String, topicPreferencesList: ArrayList<String>,
                                   manualOptIn: Boolean) {
        // Follows the same path as registerWithApple, using the Google registration request.
        runRegister(
            { sessionRepository.registerWithGoogle(token.orEmpty(), email, eventParams, manualOptIn, firstPartyRegistrationData, topicPreferencesList) }, null
        )

    }

    /**
     * The single, consolidated generic operation for performing a login.
     */
    private suspend fun authenticate(
        signInType: SignInType,
        token: String,
        email: Email,
        request:  suspend () -> NetworkResult<IdmServerOk<*>>
    ) {
        // Select the correct signal flow to emit to based on the sign-in type.
        val targetFlow = when (signInType) {
            // Only Apple and Google have a flow. Any other type returns before the request runs,
            // so nothing is emitted.
            SignInType.APPLE -> _appleSignals
            SignInType.GOOGLE -> _googleSignals
            else -> return
        }
        runLogin(
            onStart = { targetFlow.tryEmit(null) },
            onSuccess = { _ ->
                targetFlow.tryEmit(null)
            },
            onError = { errorType, isIdmError ->
                targetFlow.tryEmit(
                    if (isIdmError) {
                        // Every server error is signalled as ProfileNotFound, whatever its server
                        // error type, and carries the token, the email and that type.
                        ThirdPartyAuthError.ProfileNotFound(token, email.value, errorType)
                    } else {
                        // Failures without a server error lose their detail and become
                        // UnknownError.
                        ThirdPartyAuthError.UnknownError
                    }
                )
            },
            request = request
        )
    }
}
