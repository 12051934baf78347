/*
 * Drives a forgot-password screen that collects an email and asks the server to send a reset
 * message. Email text and validation are handled by a DefaultEmailInputViewModel attached to
 * viewModelScope at construction, and its current email is what sendResetPasswordEmail submits. A
 * request moves the state from Idle to Loading and then to a State built from the response.
 */
package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ext.toNetworkResult
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.api.NetworkResult
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.state.State
import com.cylara.identity.state.toState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel internal constructor(
    pageName: PageName,
    private val profileApi: ProfileApi,
    validator: EmailValidator,
    remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher
) : EmailInputViewModel, SimpleEventDispatcherViewModel(pageName, analytics) {

    private val emailInputViewModel = DefaultEmailInputViewModel(validator, remoteConfigDataSource)

    /**
     * Runs at construction so the email input is attached to viewModelScope before the screen can
     * call setEmail.
     */
    init {
        emailInputViewModel.onAttachEmail(viewModelScope)
    }

    override val validationState get() = emailInputViewModel.validationState
    override val email: StateFlow<String> get() = emailInputViewModel.email
    /**
     * Starts Idle; star projections are used because the success payload carries only Unit.
     */
    private val mutableState = MutableStateFlow<State<*, *>>(State.Idle)
    val state: StateFlow<State<*, *>> = mutableState

    fun sendResetPasswordEmail() {
        viewModelScope.launch {
            mutableState.value = State.Loading
            // Sends whatever email is current, with default request overrides; its validity is not
            // checked here.
            val response =
                profileApi.sendPasswordResetEmail(emailInputViewModel.email.value, RequestOverrides())
            // The API's own result type is converted into the identity module's NetworkResult so
            // toState can build the screen state: success becomes an IdmServerOk with the server
            // name as message and a Unit body, and errors are mapped with SignInType.UNKNOWN.
            val result =
                when (response) {
                    is NetworkResult.Success ->
                        com.cylara.identity.network.NetworkResult.Success(
                            IdmServerOk(
                                message = response.data.serverName,
                                body = Unit
                            )
                        )
                    is NetworkResult.Error -> response.error.toNetworkResult(SignInType.UNKNOWN)
                }
            mutableState.value = result.toState()
        }
    }

    override fun setEmail(email: String) {
        emailInputViewModel.setEmail(email)
    }
}
