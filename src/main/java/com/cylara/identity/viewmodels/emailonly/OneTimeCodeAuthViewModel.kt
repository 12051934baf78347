package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.OTCReason
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModelImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Screen where the user enters a one-time code; it adds opt-in handling on top of
 * OneTimeCodeViewModel by delegating to OptInsViewModelImpl.
 */
public class OneTimeCodeAuthViewModel internal constructor(
    pageName: PageName,
    private val coordinator: OneTimeCodeAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analytics: AnalyticsDispatcher,
) : OneTimeCodeViewModel(pageName, coordinator, remoteConfigDataSource, analytics), OptInsViewModel {

    private val optInsViewModel = OptInsViewModelImpl(pageName, remoteConfigDataSource, authenticationCoordinator)

    public val optInState: StateFlow<LoginUiState> = coordinator.loginUiState

    // Whether the entered code may be submitted
    // A code of only whitespace counts as empty. Started eagerly with the view model, so
    // submitOneTimeCode sees the current value; it stays false until code first emits.
    private val enabled: StateFlow<Boolean> =
        code.map { it.isNotBlank() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True while a sign-in with the entered code is in flight. */
    public val isLoading: StateFlow<Boolean> =
        coordinator.loginUiState.map { it is LoginUiState.Loading }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The code form: the address the code goes to, validating while a code is being sent to it,
     * and the error of the last send (null once a send succeeds or none failed).
     */
    public val codePasswordFormState: StateFlow<CodePasswordFormState> =
        combine(email, requestState) { address, request ->
            CodePasswordFormState(
                EmailFieldState(address, request is State.Loading),
                (request as? State.Error)?.let { it.error ?: IdmError.UnknownError(null) },
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, CodePasswordFormState(EmailFieldState("", false), null))

    // The running sign-in, so cancelAuth can stop it
    private var authJob: Job? = null

    init {
        // Routed through the onAttach override below, so attaching reaches the opt-ins helper with
        // this view model as the analytics dispatcher.
        onAttach(viewModelScope, this)
    }

    /** Takes the id of the code the previous screen had sent as the coordinator's current code id. */
    public fun configure(oneTimeCodeAuthId: String) {
        coordinator.oneTimeCodeAuthId = oneTimeCodeAuthId
    }

    /** The form is on screen: counts the page view. */
    public fun startForm() {
        trackPageView()
    }

    /** Sends a new code to the same address. */
    public fun resendCode() {
        viewModelScope.launch {
            coordinator.requestOneTimeCode(email.value, OTCReason.LOGIN)
        }
    }

    public fun submitOneTimeCode() {
        authJob = viewModelScope.launch {
            // A blank code is ignored without an error; the coordinator is called only when there
            // is input.
            if (enabled.value) {
                coordinator.loginWithOneTimeCode(email.value, code.value, currentParams, arrayListOf())
            }
        }
    }

    /** The user leaves the code sign-in: a running sign-in stops and the sent code's id is dropped. */
    public fun cancelAuth() {
        authJob?.cancel()
        coordinator.oneTimeCodeAuthId = ""
    }

    override val optInStates
        get() = optInsViewModel.optInStates

    override fun onOptInLinkClicked(link: OptInsConfig.Link) {
        optInsViewModel.onOptInLinkClicked(link)
    }

    override fun setOptInChecked(optIn: OptInsConfig.OptIn, isChecked: Boolean) {
        optInsViewModel.setOptInChecked(optIn, isChecked)
    }

    override val optInsFlow: StateFlow<Map<String, Boolean>>
        get() = optInsViewModel.optInsFlow

    override val optInsUiState
        get() = optInsViewModel.optInsUiState

    override val linksState: StateFlow<List<OptInsConfig.Link>>
        get() = optInsViewModel.linksState

    /**
     * Replaces the inherited attach, so only the opt-ins helper receives the scope and dispatcher.
     */
    override fun onAttach(scope: CoroutineScope, dispatcher: AnalyticsDispatcher) {
        optInsViewModel.onAttach(scope, dispatcher)
    }

    override fun onDetach() {
        optInsViewModel.onDetach()
    }
}

/** The one-time code form's state, as [OneTimeCodeAuthViewModel.codePasswordFormState] gives it. */
public data class CodePasswordFormState(val email: EmailFieldState, val requestError: IdmError?)

/** The address a code is sent to; validating while the send is in flight. */
public data class EmailFieldState(val value: String, val isValidating: Boolean)
