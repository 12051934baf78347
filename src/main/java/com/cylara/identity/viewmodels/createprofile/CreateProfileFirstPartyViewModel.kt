/*
 * View model for the first-party create-profile screen. It delegates email and password input to
 * two default input view models and exposes their flows through the email and password input
 * interfaces. In init, the base class is attached first and then both delegates are attached to
 * viewModelScope. The base is detached again in onCleared. register checks registrationEnabled,
 * which combines the two validation flows, and then passes the email, password, first-party data
 * and opt-in choices to the EmailAuthCoordinator.
 */
package com.cylara.identity.viewmodels.createprofile

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.validator.PasswordValidationState
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.views.AuthenticationViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.DefaultPasswordInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import com.cylara.identity.viewmodels.views.PasswordInputViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CreateProfileFirstPartyViewModel(
    pageName: PageName,
    private val coordinator: EmailAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    emailValidator: EmailValidator,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analytics: AnalyticsDispatcher,
) : DataInputViewModel(
    pageName,
    remoteConfigDataSource,
    authenticationCoordinator,
    analytics
), EmailInputViewModel, PasswordInputViewModel, AuthenticationViewModel<LoginUiState> {
    /**
     * The delegates exist before the init block uses them because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val emailInputViewModel = DefaultEmailInputViewModel(emailValidator, remoteConfigDataSource)
    private val passwordInputViewModel = DefaultPasswordInputViewModel(DefaultPasswordValidator)

    /**
     * These getters forward to the delegates on every read rather than copying their flows.
     */
    override val email: StateFlow<String> get() = emailInputViewModel.email
    override val validationState: StateFlow<EmailValidationState> get() = emailInputViewModel.validationState
    override fun setEmail(email: String) = emailInputViewModel.setEmail(email)
    override val passwordValidationState: StateFlow<PasswordValidationState>
        get() = passwordInputViewModel.passwordValidationState
    override fun setPassword(password: String) = passwordInputViewModel.setPassword(password)


    /**
     * Lazy so the flow is built only when first read (by the screen or register), after the
     * delegates exist; it starts at false until the email flow emits.
     */
    val registrationEnabled: StateFlow<Boolean> by lazy {
        // Registration is enabled only when both sides are true. For example, a valid email with a
        // password whose isValid() is false gives false.
        emailInputViewModel.validationStateMap.combine(passwordValidationState) { isValid, password ->
            isValid && password.isValid()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /** The coordinator that registers, whose uiState the screen follows. */
    val emailAuthCoordinator: EmailAuthCoordinator get() = coordinator

    /** The create-profile heading remote config sets; blank when it sets none. */
    val alternativeAuthFlag = lazy { remoteConfigDataSource.createYourProfileHeading }

    init {
        onAttach(viewModelScope, this)
        emailInputViewModel.onAttachEmail(viewModelScope)
        // Unlike the email delegate, the password delegate is also given this view model.
        passwordInputViewModel.onAttachPassword(viewModelScope, this)
    }

    fun register() {
        viewModelScope.launch {
            // Registration is silently skipped while the email or the password is invalid, so a
            // tap never fails loudly.
            if (registrationEnabled.value) {
                // The base class's current event parameters are read once and sent with the
                // registration.
                val params = currentParams
                // manualOptIn is true if any opt-in is on, and the topic list holds only the keys
                // of opt-ins that are on. For example, {A=true, B=false} gives true and [A].
                coordinator.register(
                    eventParams = params,
                    email = email.value,
                    password = passwordInputViewModel.password.value,
                    firstPartyRegistrationData = firstPartyRegistrationData,
                    // An existing account is reported through the coordinator's uiState.
                    profileCallbacks = ProfileCallbackAdapter {},
                    manualOptIn = optInStates.values.any { it },
                    topicPreferencesList = ArrayList(optInStates.filterValues { it }.keys),
                )
            }
        }
    }

    //region Base Class Override
    override fun onCleared() {
        // Detaches the base class from the scope it was attached to in init.
        onDetach()
    }
    //endregion
}
