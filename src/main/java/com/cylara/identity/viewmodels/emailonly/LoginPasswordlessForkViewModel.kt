/*
 * Puts three helpers behind one login screen view model: passkey sign-in, email entry with
 * validation, and Google, Apple or phone sign-in. It also offers a one-time code request for the
 * entered address. Most interface members forward unchanged to one helper. The class itself only
 * adds the code request, whose outcome shows up in emailState from the coordinator. The sign-in
 * helper gets viewModelScope and this as its event dispatcher in init, and onCleared sets both
 * back to null.
 */
package com.cylara.identity.viewmodels.emailonly

import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.emailonly.BaseLoginEmailOnlyCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.passkey.PasskeyAuthenticationResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.network.OTCReason
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import com.cylara.identity.viewmodels.base.OptInsViewModelImpl
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.validator.EmailValidator
import com.cylara.identity.viewmodels.DefaultPasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel
import com.cylara.identity.viewmodels.base.DefaultAlternativeAuthenticationViewModel
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.views.DefaultEmailInputViewModel
import com.cylara.identity.viewmodels.views.EmailInputViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * authenticationCoordinator and remoteConfigDataSource go to several helpers. The sign-in helper
 * also gets an OptInsViewModelImpl built inline, and this class keeps no reference to it.
 */
public class LoginPasswordlessForkViewModel internal constructor(
    pageName: PageName,
    private val emailOnlyCoordinator: BaseLoginEmailOnlyCoordinator,
    thirdPartyAuthCoordinator: ThirdPartyAuthCoordinator,
    authenticationCoordinator: UserAuthenticationCoordinator,
    passkeyRepository: PasskeyRepository,
    remoteConfigDataSource: RemoteConfigDataSource,
    emailValidator: EmailValidator,
    logger: Logger,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics), PasskeyAuthenticationViewModel,
    EmailInputViewModel, AlternativeAuthenticationViewModel {

    // Passkey
    private val passkeyViewModel = DefaultPasskeyAuthenticationViewModel(
        pageName,
        remoteConfigDataSource,
        authenticationCoordinator,
        passkeyRepository,
        logger,
        analytics,
    )

    // Email
    private val emailInputViewModel = DefaultEmailInputViewModel(emailValidator, remoteConfigDataSource)

    // Alternative Authentication
    private val alternativeViewModel = DefaultAlternativeAuthenticationViewModel(
        pageName, thirdPartyAuthCoordinator, remoteConfigDataSource,
        OptInsViewModelImpl(pageName, remoteConfigDataSource, authenticationCoordinator),
    )

    /**
     * The coordinator's flow is exposed as the same object. Results of requestOneTimeCode appear
     * here without this class writing anything.
     */
    public val emailState: StateFlow<State<Any, IdmError>> = emailOnlyCoordinator.requestState

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * runs after the three helpers and emailState exist, but before validationState, email and
     * sharedErrorState are assigned. onAttachEmail is called before sharedErrorState starts
     * collecting validationStateMap.
     */
    init {
        emailInputViewModel.onAttachEmail(viewModelScope)
        alternativeViewModel.scope = viewModelScope
        alternativeViewModel.eventDispatcher = this
    }

    /**
     * This is a getter, so each read returns whatever state the passkey helper holds at that
     * moment.
     */
    override val state get() = passkeyViewModel.state

    override val validationState: StateFlow<EmailValidationState> = emailInputViewModel.validationState

    override val email: StateFlow<String> = emailInputViewModel.email

    /**
     * Collection starts eagerly at construction and lasts until viewModelScope is cancelled. The
     * value reads false until validationStateMap first emits.
     */
    public val sharedErrorState: StateFlow<Boolean> = emailInputViewModel.validationStateMap.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )

    /**
     * This flag and the two below are read from the sign-in helper on every access, not stored
     * here.
     */
    override val isGoogleSignInEnabled: Boolean
        get() = alternativeViewModel.isGoogleSignInEnabled

    override val isAppleSignInEnabled: Boolean
        get() = alternativeViewModel.isAppleSignInEnabled

    override val isPhoneAuthEnabled: Boolean
        get() = alternativeViewModel.isPhoneAuthEnabled

    /**
     * Read from remote config once, on first use, then kept for the view model's life. First use
     * happens inside the coroutine that requestOneTimeCode launches.
     */
    private val enabled: Boolean by lazy { remoteConfigDataSource.isOtcAuthenticationFlowEnabled }

    override val authState get() = alternativeViewModel.authState

    override val authErrors get() = alternativeViewModel.authErrors

    /**
     * Only the passkey helper receives the handler.
     */
    override fun initialize(passkeyHandler: PasskeyHandler): Unit = passkeyViewModel.initialize(passkeyHandler)

    override fun showError(message: String): Unit = passkeyViewModel.showError(message)

    override fun onPasskeyAuthenticated(response: PasskeyAuthenticationResponse?): Unit =
        passkeyViewModel.onPasskeyAuthenticated(response)

    override fun onPasskeyFailure(errorJson: String): Unit = passkeyViewModel.onPasskeyFailure(errorJson)

    override fun onPasskeyAuthError(msg: String?, code: PasskeyError?): Unit =
        passkeyViewModel.onPasskeyAuthError(msg, code)

    override fun continueWithApple(idToken: String, code: String?): Unit =
        alternativeViewModel.continueWithApple(idToken, code)

    override fun continueWithGoogle(idToken: String, error: String?): Unit =
        alternativeViewModel.continueWithGoogle(idToken, error)

    override fun reportAuthException(msg: String?): Unit = alternativeViewModel.reportAuthException(msg)

    override fun reportUnknownAuthError(): Unit = alternativeViewModel.reportUnknownAuthError()

    /**
     * The passkey helper is not cleared here; the sign-in helper loses its scope and dispatcher.
     */
    override fun onCleared() {
        // Undoes the two assignments made in init, in the same order.
        alternativeViewModel.scope = null
        alternativeViewModel.eventDispatcher = null
    }

    override fun setEmail(email: String): Unit = emailInputViewModel.setEmail(email)

    /**
     * Only the remote-config flag gates the request, not validationState. When the flag is off,
     * the launched coroutine does nothing and emailState keeps its value.
     */
    public fun requestOneTimeCode() {
        viewModelScope.launch {
            if (enabled) {
                // email.value is read inside the coroutine, so it holds the address as it stands
                // when the coroutine runs. The reason is LOGIN, while
                // CreateProfileEmailOnlySuccessViewModel asks with REGISTRATION.
                emailOnlyCoordinator.requestOneTimeCode(email.value, OTCReason.LOGIN)
            }
        }
    }
}
