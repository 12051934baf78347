package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.coordinators.emailonly.RequestOTPCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Screen shown after an email-only profile is created; it lets the user ask for a one-time code
 * for that email and reports the result through the coordinator's state.
 */
public class CreateProfileEmailOnlySuccessViewModel(
    name: PageName,
    private val otpCoordinator: RequestOTPCoordinator,
    analyticsDispatcher: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(name, analyticsDispatcher) {

    /**
     * Read straight from the coordinator, so this screen sees every state change the coordinator
     * makes, including those started from other screens that share it.
     */
    val otpState: StateFlow<State<Unit, LoginEmailOnlyError>> = otpCoordinator.observeState()

    public fun requestOneTimeCode(email: String) {
        viewModelScope.launch {
            // The view model is passed as the event dispatcher, so analytics for the request carry
            // this screen's page name.
            otpCoordinator.performOneTimeCodeRequest(this@CreateProfileEmailOnlySuccessViewModel, email)
        }
    }
}
