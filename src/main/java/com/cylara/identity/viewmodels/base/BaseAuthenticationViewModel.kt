/*
 * Composes one screen view model from four helpers: email input, password input, third-party
 * sign-in and opt-ins. Each interface member is forwarded unchanged to the helper that owns it.
 * The helpers share the page name and remote config. The opt-ins helper is also handed to the
 * third-party helper, so Google and Apple logins carry the topics the user checked. Because this
 * class is itself a SimpleEventDispatcherViewModel, it is the analytics dispatcher the opt-ins
 * helper expects in onAttach. onCleared tears down both helpers before the AndroidX cleanup.
 */
package com.cylara.identity.viewmodels.base

import kotlinx.coroutines.CoroutineScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.validator.PasswordValidationState
import com.cylara.identity.validator.PasswordValidator
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.DefaultPasswordInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import com.cylara.identity.viewmodels.views.PasswordInputViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

open class BaseAuthenticationViewModel internal constructor(
    pageName: PageName,
    emailValidator: EmailValidator,
    passwordValidator: PasswordValidator,
    thirdPartyAuthCoordinator: ThirdPartyAuthCoordinator,
    internal val remoteConfig: RemoteConfigDataSource,
    userAuthCoordinator: UserAuthenticationCoordinator,
    analyticsDispatcher: AnalyticsDispatcher
) : EmailInputViewModel,
    PasswordInputViewModel,
    AlternativeAuthenticationViewModel,
    SimpleEventDispatcherViewModel(pageName = pageName, analyticsDispatcher = analyticsDispatcher),
    OptInsViewModel {

    /**
     * Must stay declared before alternativeAuthentication, which receives it in its constructor;
     * property initializers run in declaration order.
     */
    internal val optInsViewModel: OptInsViewModel = OptInsViewModelImpl(
        pageName = pageName,
        remoteConfig = remoteConfig,
        authCoordinator = userAuthCoordinator
    )

    internal val emailInputViewModel  = DefaultEmailInputViewModel(emailValidator, remoteConfig)
    internal val passwordInputViewModel = DefaultPasswordInputViewModel(passwordValidator)

    /**
     * Its scope and eventDispatcher are public vars that this class never sets. onAttach below
     * attaches only the opt-ins helper, so continueWithGoogle and continueWithApple throw until
     * that scope is assigned.
     */
    internal val alternativeAuthentication = DefaultAlternativeAuthenticationViewModel(
        pageName = pageName,
        authCoordinator = thirdPartyAuthCoordinator,
        remoteConfig = remoteConfig,
        optInsViewModel = optInsViewModel
    )

    override val validationState: StateFlow<EmailValidationState>
        get() = emailInputViewModel.validationState

    override val email: StateFlow<String>
        get() = emailInputViewModel.email

    override fun setEmail(email: String) = emailInputViewModel.setEmail(email)

    override val passwordValidationState: StateFlow<PasswordValidationState>
        get() = passwordInputViewModel.passwordValidationState

    override fun setPassword(password: String) = passwordInputViewModel.setPassword(password)

    override val authState: Flow<*>
        get() = alternativeAuthentication.authState

    override val authErrors: Flow<Any>
        get() = alternativeAuthentication.authErrors

    override val isPhoneAuthEnabled: Boolean
        get() = alternativeAuthentication.isPhoneAuthEnabled

    override fun reportAuthException(codeMessage: String?) = alternativeAuthentication.reportAuthException(codeMessage)

    override fun reportUnknownAuthError() = alternativeAuthentication.reportUnknownAuthError()

    override fun continueWithGoogle(idToken: String, name: String?) =
        alternativeAuthentication.continueWithGoogle(idToken, name)

    override val isAppleSignInEnabled: Boolean
        get() = alternativeAuthentication.isAppleSignInEnabled

    override fun continueWithApple(idToken: String, email: String?) =
        alternativeAuthentication.continueWithApple(idToken, email)

    override val isGoogleSignInEnabled: Boolean
        get() = alternativeAuthentication.isGoogleSignInEnabled

    override val optInStates: Map<String, Boolean>
        get() = optInsViewModel.optInStates

    override fun onOptInLinkClicked(link: OptInsConfig.Link) = optInsViewModel.onOptInLinkClicked(link)

    override fun setOptInChecked(
        optIn: OptInsConfig.OptIn,
        checked: Boolean,
    ) = optInsViewModel.setOptInChecked(optIn, checked)

    override val optInsFlow: StateFlow<Map<String, Boolean>>
        get() = optInsViewModel.optInsFlow

    override fun onDetach() = optInsViewModel.onDetach()

    override val optInsUiState: StateFlow<OptInsViewModel.UIState>
        get() = optInsViewModel.optInsUiState

    override val linksState: StateFlow<List<OptInsConfig.Link>>
        get() = optInsViewModel.linksState

    /**
     * Attaches only the opt-ins helper. Call it before the first read of optInsUiState or
     * linksState, since those flows are built lazily on the scope given here.
     */
    override fun onAttach(
        scope: CoroutineScope,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = optInsViewModel.onAttach(scope, analyticsDispatcher)

    override fun onCleared() {
        // Cancelling stops any Google or Apple login still running in a coroutine launched on this
        // scope.
        alternativeAuthentication.scope?.cancel()
        alternativeAuthentication.scope = null
        // Once this is cleared, later logins fall back to EventParams.DEFAULT for their analytics
        // params.
        alternativeAuthentication.eventDispatcher = null
        // Detaching drops the opt-ins helper's scope and dispatcher. Flows it already created keep
        // the scope they captured when they were built.
        onDetach()
        // The supertype is named explicitly so the call reaches the ViewModel cleanup through
        // SimpleEventDispatcherViewModel.
        super<SimpleEventDispatcherViewModel>.onCleared()
    }
}
