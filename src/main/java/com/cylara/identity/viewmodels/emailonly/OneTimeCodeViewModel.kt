package com.cylara.identity.viewmodels.emailonly

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * A screen where the user signs in with a one-time code sent to an email address: holds the
 * address and the code typed so far, and the coordinator's request and sign-in states.
 */
public abstract class OneTimeCodeViewModel internal constructor(
    name: PageName,
    coordinator: OneTimeCodeAuthCoordinator,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    analyticsDispatcher: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(name, analyticsDispatcher) {
    /**
     * Starts empty. setEmail stores the text exactly as given, with no trimming or checking.
     */
    private val emailState = MutableStateFlow("")
    public val email: StateFlow<String> = emailState.asStateFlow()

    private val codeState = MutableStateFlow("")
    public val code: StateFlow<String> = codeState.asStateFlow()

    public val requestState = coordinator.requestState
    public val canRequest = coordinator.canRequest
    public val loginUiState = coordinator.loginUiState

    /**
     * Whether the code typed so far is long enough to submit, as remote config's numeric-input
     * flag sets it.
     */
    public val isCodeComplete: Flow<Boolean> = flow {
        // Each collector of isCodeComplete gets its own OneTimeCodeLengthCollector. That collector
        // reads remote config and re-evaluates on every distinct code value.
        code.collect(OneTimeCodeLengthCollector(this, remoteConfigDataSource))
    }

    public fun setEmail(email: String) {
        emailState.value = email
    }

    public fun onCodeChanged(code: String) {
        // StateFlow drops a value equal to the current one, so typing the same text again emits
        // nothing.
        codeState.value = code
    }
}
