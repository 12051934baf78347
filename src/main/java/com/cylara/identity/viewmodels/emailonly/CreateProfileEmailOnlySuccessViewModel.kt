/*
 * Backs the screen shown once an email-only profile exists and lets it ask the coordinator for a
 * one-time code for that address. The request runs in viewModelScope. Its progress and result
 * arrive only through the coordinator's requestState.
 */
package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.coordinators.emailonly.RequestOTPCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.OTCReason
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class CreateProfileEmailOnlySuccessViewModel internal constructor(
    pageName: PageName,
    private val coordinator: RequestOTPCoordinator,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics) {

    /**
     * This is the coordinator's own flow object, so this class never writes it; it only forwards
     * what the coordinator emits.
     */
    val otpState: StateFlow<State<Any, IdmError>> = coordinator.requestState

    public fun requestOneTimeCode(email: String) {
        viewModelScope.launch {
            // Asked for as part of the registration that created the profile.
            coordinator.requestOneTimeCode(email, OTCReason.REGISTRATION)
        }
    }
}
