/*
 * Finishes a passkey sign-in by turning the native authenticator's outcome into a server call and
 * a screen state. Setup, error display and the exposed state flow are handed to an internal
 * DefaultBasePasskeyViewModel, which must already hold an init response when finalization runs.
 * Each native callback launches a coroutine on viewModelScope that builds
 * PasskeyAuthenticationData, a Success with decoded fields or an Error with a message, and passes
 * it to performFinalizeAuthentication. That method calls the repository, marks the coordinator
 * authenticated on success, and on failure logs a reason and clears the stored init response.
 */
package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.PasskeyApi.PasskeyAuthenticationData
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.PasskeyAuthContextData
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.passkey.PasskeyAuthenticationResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.state.State
import com.cylara.identity.state.toIdmError
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.passkey.BasePasskeyViewModel
import com.cylara.identity.viewmodels.passkey.DefaultBasePasskeyViewModel

import io.ktor.util.decodeBase64Bytes
import io.ktor.util.decodeBase64String

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultPasskeyAuthenticationViewModel internal constructor(
    pageName: PageName,
    source: RemoteConfigDataSource,
    private val coordinator: UserAuthenticationCoordinator,
    private val passkeyRepository: PasskeyRepository,
    private val logger: Logger,
    analyticsDispatcher: AnalyticsDispatcher
) : SimpleEventDispatcherViewModel(
    pageName,
    analyticsDispatcher,
), PasskeyAuthenticationViewModel, BasePasskeyViewModel<ProfileModel> {

    /**
     * Holds the shared passkey state: initResponse, read and cleared below, and mutableState,
     * which the callbacks write and the public state property exposes.
     */
    private val basePasskeyViewModel =
        DefaultBasePasskeyViewModel<ProfileModel>(
            name = pageName,
            repository = passkeyRepository,
            authMode = PasskeyAuthMode.AUTHENTICATION,
            logger = logger,
            remoteConfig = source,
            dispatcher = analyticsDispatcher
        )

    /**
     * Returns Success with the profile from the server's session response, or Error tagged with
     * the system blamed; when no init response is stored it returns Error(UnknownError(null))
     * without any network call.
     */
    private suspend fun performFinalizeAuthentication(
        authData: PasskeyAuthenticationData
    ): State<ProfileModel, Any> {
        logger.v { "Initializing Authentication Finalization" }

        val initResponse =
            basePasskeyViewModel.initResponse.value ?: run {
                logger.w { "You must call 'initializeAuthentication' before calling to finalize!" }
                return State.Error(IdmError.UnknownError(null))
            }

        logger.v { "3. Authenticating with info from native" }
        // The stored auth context is cast to PasskeyAuthContextData to supply the authId for the
        // repository call.
        val result =
            passkeyRepository.authenticatePasskey(
                authID = (initResponse.authContext as PasskeyAuthContextData).authId,
                data = authData,
                eventParams = currentParams
            )

        // Failures reported by the native passkey flow are attributed to the passkey system
        val state: State<ProfileModel, Any> =
            if (result is NetworkResult.Success) {
                // Reads the profile by casting the success payload to IdmServerOk and its body to
                // SessionResponse.
                State.Success(((result.data as IdmServerOk<*>).body as SessionResponse).profile)
            } else {
                State.Error(
                    result.toIdmError(),
                    if (authData is PasskeyAuthenticationData.Error) ErrorSystem.PASSKEY else ErrorSystem.IDM,
                )
            }

        return state
            .also { state ->
                if (state is State.Success) {
                    // Success is the only path that hands the profile to the coordinator.
                    coordinator.setAuthenticated(state.data)
                }
                if (state is State.Error) {
                    // Example: a ServerError logs "Server Error " followed by its
                    // errorDescription, while any error type not listed logs "Unknown".
                    val reason =
                        when (state.error) {
                            IdmError.NetworkError -> "Failed To Connect"
                            is IdmError.UnknownError -> "Unknown Error"
                            is IdmError.ServerError ->
                                "Server Error ${(state.error as IdmError.ServerError).error.errorDescription}"
                            else -> "Unknown"
                        }
                    logger.e { reason }
                    // With the init response cleared, any later finalization returns UnknownError
                    // until initialization runs again.
                    basePasskeyViewModel.initResponse.value = null
                }
            }
    }

    /**
     * The native failure JSON is still sent to the server as an Error payload, and the resulting
     * state replaces Loading.
     */
    override fun onPasskeyFailure(errorJson: String) {
        viewModelScope.launch {
            basePasskeyViewModel.mutableState.value = State.Loading
            basePasskeyViewModel.mutableState.value =
                performFinalizeAuthentication(
                    PasskeyAuthenticationData.Error(errorJson),
                )
        }
    }

    override fun onPasskeyAuthError(
        reason: String?,
        error: PasskeyError?,
    ) {
        // No Loading state is set here; a null reason is sent as an empty string, and the given
        // error, possibly null, is set only after the server call returns.
        viewModelScope.launch {
            // The finalization result is not shown; the passkey error is reported instead
            performFinalizeAuthentication(
                PasskeyAuthenticationData
                    .Error(reason.orEmpty()),
            )
            basePasskeyViewModel.mutableState.value = State.Error(error)
        }
    }

    override fun onPasskeyAuthenticated(response: PasskeyAuthenticationResponse?) {
        viewModelScope.launch {
            basePasskeyViewModel.mutableState.value = State.Loading

            basePasskeyViewModel.mutableState.value =
                performFinalizeAuthentication(
                    try {
                        // Any failure while building the payload, such as a null response or
                        // invalid Base64, is caught and sent on as an Error with the exception's
                        // message or an empty string, so finalization still runs.
                        val innerResponse = response!!.response
                        // Client data is decoded to text, while authenticatorData and signature
                        // are decoded to bytes and written as comma-separated unsigned values, so
                        // bytes 0x01 and 0xFF become "1,255"; rawId and userHandle pass through
                        // unchanged.
                        PasskeyAuthenticationData.Success(
                            clientData = innerResponse.clientDataJSON.decodeBase64String(),
                            authenticatorData =
                                innerResponse.authenticatorData.decodeBase64Bytes()
                                    .joinToString(
                                        separator = ",",
                                        transform = { it.toUByte().toString() },
                                    ),
                            signature =
                                innerResponse.signature.decodeBase64Bytes()
                                    .joinToString(
                                        separator = ",",
                                        transform = { it.toUByte().toString() },
                                    ),
                            rawId = response.rawId,
                            userHandle = innerResponse.userHandle,
                        )
                    } catch (e: Throwable) {
                        PasskeyAuthenticationData.Error(e.message ?: "")
                    },
                )
        }
    }

    override fun showError(message: String) {
        basePasskeyViewModel.showError(message)
    }

    override fun initialize(passkeyHandler: PasskeyHandler) {
        basePasskeyViewModel.initialize(passkeyHandler)
    }

    /**
     * Exposes the base's state, which the callbacks above update.
     */
    override val state: StateFlow<State<ProfileModel, Any>>
        get() = basePasskeyViewModel.state
}
