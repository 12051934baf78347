package com.cylara.identity.viewmodels.base

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthError
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Default third-party sign-in helper; scope must be set by its owner before either continue method
 * is called.
 */
class DefaultAlternativeAuthenticationViewModel(
    private val pageName: PageName,
    private val authCoordinator: ThirdPartyAuthCoordinator,
    private val remoteConfig: RemoteConfigDataSource,
    private val optInsViewModel: OptInsViewModel
) : AlternativeAuthenticationViewModel {

    var scope: CoroutineScope? = null
    var eventDispatcher: SimpleEventDispatcherViewModel? = null

    /**
     * Each flag is read from remote config once, on first access, and kept for the life of this
     * object.
     */
    private val googleEnabled by lazy { remoteConfig.isGoogleSigninEnable }
    private val appleEnabled by lazy { remoteConfig.isAppleSigninEnable }
    private val passwordlessEnabled by lazy { remoteConfig.isPasswordlessEnable }
    private val phoneEnabled by lazy { remoteConfig.isPhoneAuthEnable }
    private val oneTimeCodeEnabled by lazy { remoteConfig.isOneTimeCodeEnable }

    /**
     * authState mirrors the Apple signal flow and authErrors the Google one, so the two providers
     * report on different streams.
     */
    override val authState: Flow<*>
        get() = authCoordinator.appleSignalFlow

    override val authErrors: Flow<Any>
        get() = authCoordinator.googleSignalFlow

    override val isPhoneAuthEnabled: Boolean
        get() = phoneEnabled

    override fun reportAuthException(codeMessage: String?) {
        // A null message falls back to UnknownError; any non-null message, even an empty one,
        // becomes GotAnException.
        authCoordinator.appleSignals.emit(
            State.Error(
                codeMessage?.let(ThirdPartyAuthError::GotAnException) ?: ThirdPartyAuthError.UnknownError
            )
        )
    }

    override fun reportUnknownAuthError() {
        authCoordinator.googleSignals.emit(State.Error(ThirdPartyAuthError.UnknownError))
    }

    override fun continueWithGoogle(idToken: String, name: String?) {
        // Throws IllegalArgumentException when no scope was attached or it was already cleared.
        requireNotNull(scope) { "You need to call `.onAttachAlternativeAuthentication()` first" }.launch {
            authenticationAction(
                intent = { authCoordinator.googleSignin(idToken, name, pageName.screenType) },
                describeError = { it.getMessage() },
                signals = authCoordinator.googleSignals,
                sourceScreen = pageName.tag,
                sourceFlow = AuthenticationSource.GOOGLE
            )
        }
    }

    override val isAppleSignInEnabled: Boolean
        get() = appleEnabled

    override fun continueWithApple(idToken: String, email: String?) {
        requireNotNull(scope) { "You need to call `.onAttachAlternativeAuthentication()` first" }.launch {
            authenticationAction(
                intent = { authCoordinator.appleSignIn(idToken, pageName.screenType, email) },
                describeError = { it.getMessage() },
                signals = authCoordinator.appleSignals,
                sourceScreen = pageName.tag,
                sourceFlow = AuthenticationSource.APPLE
            )
        }
    }

    override val isGoogleSignInEnabled: Boolean
        get() = googleEnabled

}
