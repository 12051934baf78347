/*
 * Finishes passkey registration by turning the platform's creation result, or an error string,
 * into registration data. It sends that data to the repository along with the auth id stored by
 * the delegate's earlier init step. State is owned by DefaultBasePasskeyViewModel in registration
 * mode; this class writes Loading and then the final result into the delegate's mutableState, and
 * forwards state, showError and initialize to it. Finalizing requires initResponse to be set
 * first, and any failed result clears it, so a new init is needed before retrying.
 */
package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.PasskeyAuthContextData
import com.cylara.identity.passkey.PasskeyCreationResponse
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

class CreatePasskeyViewModel internal constructor(
    pageName: PageName,
    config: RemoteConfigDataSource,
    private val passkeyRepository: PasskeyRepository,
    private val logger: Logger,
    dispatcher: AnalyticsDispatcher
): SimpleEventDispatcherViewModel(pageName, dispatcher), BasePasskeyViewModel<Unit> {

    /**
     * Holds the shared state and init response that every finalize overload reads or writes.
     */
    internal val passkeyDelegate = DefaultBasePasskeyViewModel<Unit>(
        name = pageName,
        repository = passkeyRepository,
        authMode = PasskeyAuthMode.REGISTRATION,
        logger = logger,
        remoteConfig = config,
        dispatcher = dispatcher
    )

    override val state: StateFlow<State<Unit, Any>>
        get() = passkeyDelegate.state

    fun finalizeCreation(
        response: PasskeyCreationResponse
    ) {
        viewModelScope.launch {
            passkeyDelegate.mutableState.value = State.Loading
            // Decoding failures become Error data instead of escaping the coroutine, so the
            // repository is still called and the state still leaves Loading.
            val registrationData = try {
                PasskeyApi.PasskeyRegistrationData.Success(
                    clientData = response.response.clientDataJSON.decodeBase64String(),
                    keyData = response.response.attestationObject.decodeBase64Bytes().joinToString(",") {
                        it.toString()
                    },
                    rawId = response.rawId
                )
            } catch (ex: Throwable) {
                PasskeyApi.PasskeyRegistrationData.Error(ex.message ?: "")
            }
            passkeyDelegate.mutableState.value = performFinalizeCreation(registrationData)
        }

    }

    fun finalizeCreation(
        error: String
    ) {
        viewModelScope.launch {
            passkeyDelegate.mutableState.value = State.Loading

            passkeyDelegate.mutableState.value = performFinalizeCreation(
                PasskeyApi.PasskeyRegistrationData.Error(error)
            )

        }
    }

    private suspend fun performFinalizeCreation(
        registrationData: PasskeyApi.PasskeyRegistrationData
    ): State<Unit, Any> {
        logger.v { "Initializing Creation Finalization" }
        val initInfo = passkeyDelegate.initResponse.value
        if (initInfo == null) {
            logger.w { "You must call 'initializeAuthentication' before calling to finalize!" }
            // Returns before any repository call, so nothing is sent without init data.
            return State.Error(IdmError.UnknownError(null))
        }
        logger.v { "3. Authenticating with info from native" }
        val result = passkeyRepository.createPasskey(
            token = (initInfo.authContext as PasskeyAuthContextData).authId,
            data = registrationData
        )
        val passkeyState: State<Unit, Any> = when (result) {
            is NetworkResult.Success -> {
                State.Success(result.data.body)
            }
            else -> {
                State.Error(
                    result.toIdmError(),
                    if (registrationData is PasskeyApi.PasskeyRegistrationData.Error) ErrorSystem.PASSKEY else ErrorSystem.IDM
                )
            }
        }
        if (passkeyState is State.Error) {
            // Builds a log message only; the returned state is not changed by this mapping.
            val nativeError = when (val error = passkeyState.error) {
                IdmError.NetworkError -> "Failed To Connect"
                is IdmError.UnknownError -> {
                    "Unknown Error"
                }
                is IdmError.ServerError -> {
                    "Server Error ${error.error.errorDescription}"
                }
                else -> "Unknown"
            }
            logger.e { nativeError }
            // Cleared on every failure so an old init response cannot be reused; initialize must
            // run again before retrying.
            passkeyDelegate.initResponse.value = null
        }
        return passkeyState
    }

    override fun showError(message: String) {
        passkeyDelegate.showError(message)
    }

    override fun initialize(passkeyHandler: PasskeyHandler) {
        passkeyDelegate.initialize(passkeyHandler)
    }

    fun finalizeCreation(
        errorMessage: String,
        passkeyError: PasskeyError
    ) {
        viewModelScope.launch {
            // Sends errorMessage through the same path, but the returned state is discarded, so
            // this overload leaves state unchanged apart from clearing initResponse on failure.
            performFinalizeCreation(
                PasskeyApi.PasskeyRegistrationData.Error(errorMessage)
            )
        }
    }
}
