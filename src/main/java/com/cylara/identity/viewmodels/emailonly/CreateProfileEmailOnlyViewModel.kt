package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.emailonly.BaseCreateProfileEmailOnlyCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.views.AuthenticationViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for creating a user profile using an email-only flow.
 *
 * This ViewModel handles user input, validation, and submission of the create profile email-only
 * workflow. It manages the registration state and communicates with the `BaseCreateProfileEmailOnlyCoordinator`
 * to perform the actual registration process.
 *
 * @property coordinator The coordinator responsible for handling the backend logic of the email-only flow.
 */
public class CreateProfileEmailOnlyViewModel internal constructor(
    pageName: PageName,
    private val coordinator: BaseCreateProfileEmailOnlyCoordinator,
    emailValidator: EmailValidator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    analytics: AnalyticsDispatcher,
) : DataInputViewModel(pageName, remoteConfigDataSource, authenticationCoordinator, analytics),
    EmailInputViewModel, AuthenticationViewModel<State<Unit, IdmError>> {

    private val emailInputViewModel = DefaultEmailInputViewModel(emailValidator, remoteConfigDataSource)

    /**
     * Represents the current state of the registration process.
     */
    val state: MutableStateFlow<State<Unit, IdmError>> = MutableStateFlow(State.Idle)

    override val validationState: StateFlow<EmailValidationState> = emailInputViewModel.validationState

    override val email: StateFlow<String> = emailInputViewModel.email

    // Whether the registration may be submitted
    val enabledLazy: Lazy<StateFlow<Boolean>> = lazy {
        // Eagerly started so the value is current when register reads it; it stays false until the
        // email validation map first emits, so an early tap does nothing.
        emailInputViewModel.validationStateMap.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    init {
        // Attaches opt-in and data-input handling to viewModelScope with this view model as
        // dispatcher; onDetach in onCleared undoes it.
        onAttach(viewModelScope, this)
        emailInputViewModel.onAttachEmail(viewModelScope)
    }

    /**
     * Initiates the registration process. It performs validation and calls the coordinator
     * to submit the registration data.
     */
    public fun register() {
        viewModelScope.launch {
            // Submission is skipped silently when the email is not valid; state stays as it was
            // rather than moving to an error.
            if (enabledLazy.value.value) {
                // Loading is set before the suspend call so the UI can block repeat taps; the
                // coordinator's result then replaces it, success or error.
                state.value = State.Loading
                state.value = coordinator.submitRegistration(
                    currentParams,
                    email.value,
                    firstPartyRegistrationData,
                )
            }
        }
    }

    /**
     * Detaches the opt-ins; super.onCleared is not called here.
     */
    override fun onCleared() {
        onDetach()
    }

    override fun setEmail(email: String): Unit = emailInputViewModel.setEmail(email)
}
