package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.emailonly.BaseLoginEmailOnlyCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for handling the email-only login process.
 *
 * This ViewModel is responsible for managing the state of the login screen, validating user input,
 * and coordinating with the [BaseLoginEmailOnlyCoordinator] to handle the business logic of the
 * login flow. It exposes the current UI state and events to the presentation layer.
 *
 * @property coordinator The coordinator responsible for the underlying login logic.
 */
public class LoginEmailOnlyViewModel internal constructor(
    pageName: PageName,
    private val coordinator: BaseLoginEmailOnlyCoordinator,
    emailValidator: EmailValidator,
    remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics), EmailInputViewModel {

    private val emailInputViewModel = DefaultEmailInputViewModel(emailValidator, remoteConfigDataSource)

    /**
     * Login progress is owned by the coordinator, not this view model, so it survives this screen
     * being recreated.
     */
    public val emailState: StateFlow<State<Any, IdmError>> = coordinator.requestState

    init {
        // Starts email validation in viewModelScope, so it stops when the view model is cleared.
        emailInputViewModel.onAttachEmail(viewModelScope)
    }

    override val validationState: StateFlow<EmailValidationState> = emailInputViewModel.validationState

    override val email: StateFlow<String> = emailInputViewModel.email

    /**
     * Eagerly started with false as the first value, so the UI shows no error state before the
     * email validation map emits.
     */
    public val sharedErrorState: StateFlow<Boolean> = emailInputViewModel.validationStateMap.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )

    override fun setEmail(email: String): Unit = emailInputViewModel.setEmail(email)
}
