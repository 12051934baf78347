package com.cylara.identity.viewmodels.createprofile

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.base.BaseAuthenticationViewModel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

/**
 * The sign-up choice screen: create a profile with an email address or with a Google or Apple
 * account.
 */
class CreateProfileOptionsViewModel internal constructor(
    pageName: PageName,
    emailValidator: EmailValidator,
    thirdPartyAuthCoordinator: ThirdPartyAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analytics: AnalyticsDispatcher,
) : BaseAuthenticationViewModel(
    pageName,
    emailValidator,
    DefaultPasswordValidator,
    thirdPartyAuthCoordinator,
    remoteConfigDataSource,
    authenticationCoordinator,
    analytics
) {
    /**
     * As on the login screen: the opt-ins and the third-party sign-in helper run in this view
     * model's scope and report through it.
     */
    init {
        // Opt-ins are attached first, then the third-party helper is wired to this view model.
        onAttach(viewModelScope, this)
        with(alternativeAuthentication) {
            eventDispatcher = this@CreateProfileOptionsViewModel
            // With a SupervisorJob, one failing coroutine of the helper does not cancel its
            // others.
            scope = this@CreateProfileOptionsViewModel.viewModelScope + SupervisorJob()
        }
    }

    /** The create-profile heading remote config sets; blank when it sets none. */
    val title = lazy { remoteConfig.createYourProfileHeading }

    /** The screen is shown: counts the page view. */
    fun screenLoaded() {
        // Each call counts one page view.
        trackPageView()
    }
}
