package com.cylara.identity.viewmodels

import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.validator.PasswordValidator
import com.cylara.identity.viewmodels.base.BaseAuthenticationViewModel
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.validator.EmailValidationState
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * ViewModel for handling login operations, including passkey authentication.
 *
 * @property emailAuthCoordinator Coordinates authentication logic.
 * @property pageName Analytics identifier for this ViewModel.
 * @property emailValidator Validates email inputs.
 * @property passwordValidator Validates password inputs.
 * @property thirdPartyAuthCoordinator Manages third-party authentication.
 * @property remoteConfigDataSource Provides access to remote configuration.
 * @property authenticationCoordinator Manages user authentication state and passkey management.
 * @property passkeyRepository Handles passkey-related operations.
 * @property logger Utility for logging.
 * @property analytics Analytics dispatcher for reporting events.
 */
class LoginViewModel internal constructor(
    internal val emailAuthCoordinator: EmailAuthCoordinator,
    pageName: PageName,
    emailValidator: EmailValidator,
    passwordValidator: PasswordValidator,
    thirdPartyAuthCoordinator: ThirdPartyAuthCoordinator,
    remoteConfigDataSource: RemoteConfigDataSource,
    authenticationCoordinator: UserAuthenticationCoordinator,
    passkeyRepository: PasskeyRepository,
    logger: Logger,
    analytics: AnalyticsDispatcher
) : BaseAuthenticationViewModel(
    pageName,
    emailValidator,
    passwordValidator,
    thirdPartyAuthCoordinator,
    remoteConfigDataSource,
    authenticationCoordinator,
    analytics
),
    PasskeyAuthenticationViewModel by DefaultPasskeyAuthenticationViewModel(
        pageName,
        remoteConfigDataSource,
        authenticationCoordinator,
        passkeyRepository,
        logger,
        analytics
    ) {

    /**
     * Order matters: the base and input ViewModels attach to viewModelScope before the shared
     * alternative-auth ViewModel is wired to this instance as its event dispatcher.
     */
    init {
        onAttach(viewModelScope, this)
        emailInputViewModel.onAttachEmail(viewModelScope)
        passwordInputViewModel.onAttachPassword(viewModelScope, this)
        // Attach to the shared ViewModel
        with(alternativeAuthentication) {
            eventDispatcher = this@LoginViewModel
            // The SupervisorJob keeps one failing child coroutine of the shared ViewModel from
            // cancelling its siblings. Being added to viewModelScope's context, the new Job is not
            // a child of viewModelScope's Job, so clearing this ViewModel does not cancel it
            // through that parent.
            scope = this@LoginViewModel.viewModelScope + SupervisorJob()
        }
    }

    /**
     * Authenticates the user using their email and password.
     */
    fun continueWithEmailAndPassword() {
        // Any failure inside the coordinator is left to the coordinator; nothing here catches it.
        viewModelScope.launch {
            emailAuthCoordinator.login(
                email.value,
                passwordInputViewModel.password.value,
                currentParams,
                ArrayList(optInStates.filterValues { it }.keys)
            )
        }
    }

    /**
     * Lazily computed value based on the remote configuration.
     */
    val lazyRemoteConfig by lazy {
        // Evaluated on first access only; later changes to the result are not seen.
        remoteConfigDataSource.isNativePasswordResetScreenEnabled
    }

    /**
     * Lazily computed value based on this ViewModel.
     */
    @Suppress("LeakingThis")
    val lazySelf by lazy {
        // Deferred with lazy so this is passed to supplier only after construction has finished,
        // rather than a partly built instance.
        combine(
            validationState.map { it is EmailValidationState.IsEmail },
            passwordValidationState.map { it.isValid() },
            emailAuthCoordinator.uiState,
        ) { emailValid, passwordValid, uiState -> emailValid && passwordValid && uiState !is LoginUiState.Loading }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }
}
