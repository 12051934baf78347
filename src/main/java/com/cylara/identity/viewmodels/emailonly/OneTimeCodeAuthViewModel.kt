package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.OTCReason
import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModelImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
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
    private val enabled: StateFlow<Boolean> by lazy {
        // A code of only whitespace counts as empty. Eagerly started, so submitOneTimeCode sees
        // the current value; it stays false until code first emits.
        code.map { it.isNotBlank() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    init {
        // Routed through the onAttach override below, so attaching reaches the opt-ins helper with
        // this view model as the analytics dispatcher.
        onAttach(viewModelScope, this)
    }

    public fun requestOneTimeCode() {
        viewModelScope.launch {
            coordinator.requestOneTimeCode(email.value, OTCReason.LOGIN)
        }
    }

    public fun submitOneTimeCode() {
        viewModelScope.launch {
            // A blank code is ignored without an error; the coordinator is called only when there
            // is input.
            if (enabled.value) {
                coordinator.loginWithOneTimeCode(email.value, code.value, currentParams, arrayListOf())
            }
        }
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
