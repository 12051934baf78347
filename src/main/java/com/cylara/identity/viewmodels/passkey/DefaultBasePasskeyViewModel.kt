/*
 * Starts a passkey step, if the remote flag allows it. The step asks the repository for server
 * data for the given auth mode, stores that data in initResponse and passes it to the
 * PasskeyHandler, which starts the native flow. Progress goes into mutableState, and state exposes
 * it read-only. Nothing starts until initialize is called. showError lets the caller end the step
 * with an error.
 */
package com.cylara.identity.viewmodels.passkey

import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ext.isLoginPage
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.state.State
import com.cylara.identity.state.toIdmError
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DefaultBasePasskeyViewModel<T> internal constructor(
    name: PageName,
    private val repository: PasskeyRepository,
    private val authMode: PasskeyAuthMode,
    private val logger: Logger,
    private val remoteConfig: RemoteConfigDataSource,
    dispatcher: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(name, dispatcher), BasePasskeyViewModel<T> {
    /**
     * Null until an init call succeeds; a later failed call leaves the earlier body in place.
     */
    internal val initResponse = MutableStateFlow<PasskeyInitResponse?>(null)
    internal val mutableState = MutableStateFlow<State<T, Any>>(State.Idle)
    override val state = mutableState.asStateFlow()

    private suspend fun performInit(passkeyHandler: PasskeyHandler) {
        // Starting from Idle clears any error or result left by an earlier run; the login page
        // stays Idle while fetching, so it never shows a loading state here.
        mutableState.value = State.Idle
        if (!pageName.isLoginPage) {
            mutableState.value = State.Loading
        }

        logger.v { "1. Fetching API info to start the process" }
        val response = repository.initializePasskey(authMode)
        when (response) {
            is NetworkResult.Success -> {
                initResponse.value = response.data.body
                logger.v { "2. Requesting the Native app to get the public key based on server data" }
                // Nothing in this class moves the state on from Loading after this; that is left
                // to showError or to other writes to mutableState.
                passkeyHandler.triggerNativePasskeyFlow(response.data.body)
            }
            else -> {
                logger.w { "Initialization failed" }
                // On the login page a failed init is only logged to analytics and the state
                // returns to Idle; on other pages the failure becomes the step's error.
                if (pageName.isLoginPage) {
                    // First line of the error message, or a generic text when there is none
                    val message = when (response) {
                        is NetworkResult.Success -> null
                        is NetworkResult.NetworkError -> response.exception.message
                        is NetworkResult.ResponseFormatError -> response.cause.message
                        is NetworkResult.Error -> response.error.errorDescription
                    }?.lines()?.firstOrNull() ?: "Initialization failed"
                    // For example, an exception message "Timeout\nat Foo" is logged as "Timeout",
                    // and a null message falls back to the generic text.
                    logErrorSimple(message, ErrorType.PASSKEY, ErrorSystem.IDM)
                    mutableState.value = State.Idle
                } else
                    mutableState.value = State.Error(response.toIdmError())
            }
        }
    }
    override fun showError(message: String) {
        mutableState.value = State.Error(message)
    }

    override fun initialize(passkeyHandler: PasskeyHandler) {
        // With the flag off nothing is launched, so state stays where it was, which is Idle for a
        // new instance.
        if (!remoteConfig.isPasskeyFlowEnabled) return
        // Each call launches a separate run in viewModelScope, and that run is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            performInit(passkeyHandler)
        }
    }
}
