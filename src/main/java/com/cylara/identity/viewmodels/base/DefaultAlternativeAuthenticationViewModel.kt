/*
 * Connects the sign-in screen to ThirdPartyAuthCoordinator. It exposes enabled flags that are each
 * computed once, and maps the coordinator's two signal flows into State values. Reported errors
 * are pushed back into those same signal flows. Google and Apple logins are launched on the
 * attached scope, with the current analytics params and the ids of checked opt-ins. The scope must
 * be set before either continue call.
 */
package com.cylara.identity.viewmodels.base

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthError
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.state.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DefaultAlternativeAuthenticationViewModel internal constructor(
    internal val pageName: PageName,
    private val authCoordinator: ThirdPartyAuthCoordinator,
    internal val remoteConfig: RemoteConfigDataSource,
    private val optInsViewModel: OptInsViewModel
) : AlternativeAuthenticationViewModel {

    var scope: CoroutineScope? = null
    var eventDispatcher: SimpleEventDispatcherViewModel? = null

    /**
     * Each flag is built by AlternativeAuthFlag from this object and a number. It is evaluated on
     * first read and then cached, so later remote-config changes are not seen.
     */
    private val googleEnabled by lazy(AlternativeAuthFlag(this, 1))
    private val appleEnabled by lazy(AlternativeAuthFlag(this, 0))
    private val passwordlessEnabled by lazy(AlternativeAuthFlag(this, 4))
    private val phoneEnabled by lazy(AlternativeAuthFlag(this, 3))
    private val oneTimeCodeEnabled by lazy(AlternativeAuthFlag(this, 2))

    /**
     * A new mapped flow is built on every access: a null Apple signal becomes State.Idle and any
     * error becomes State.Error wrapping it.
     */
    override val authState: Flow<*>
        get() = authCoordinator.appleSignalFlow.map { it?.let { error -> State.Error(error) } ?: State.Idle }

    /**
     * Follows the same mapping as authState, but over the Google signal flow, which
     * reportUnknownAuthError feeds.
     */
    override val authErrors: Flow<Any>
        get() = authCoordinator.googleSignalFlow.map { it?.let { error -> State.Error(error) } ?: State.Idle }

    override val isPhoneAuthEnabled: Boolean
        get() = phoneEnabled

    override fun reportAuthException(codeMessage: String?) {
        // A null message becomes UnknownError, and a message "x" becomes GotAnException("x").
        // tryEmit does not suspend.
        authCoordinator._appleSignals.tryEmit(
            codeMessage?.let(ThirdPartyAuthError::GotAnException) ?: ThirdPartyAuthError.UnknownError
        )
    }

    override fun reportUnknownAuthError() {
        authCoordinator._googleSignals.tryEmit(ThirdPartyAuthError.UnknownError)
    }

    override fun continueWithGoogle(idToken: String, name: String?) {
        // requireNotNull throws IllegalArgumentException when no scope is attached. A null name is
        // sent as an empty string.
        requireNotNull(scope) { "You need to call `.onAttachAlternativeAuthentication()` first" }.launch {
            authCoordinator.loginWithGoogle(idToken, idToken, name.orEmpty(), eventParams(), optedInTopics())
        }
    }

    override val isAppleSignInEnabled: Boolean
        get() = appleEnabled

    override fun continueWithApple(idToken: String, email: String?) {
        requireNotNull(scope) { "You need to call `.onAttachAlternativeAuthentication()` first" }.launch {
            authCoordinator.loginWithApple(idToken, email.orEmpty(), eventParams(), optedInTopics())
        }
    }

    override val isGoogleSignInEnabled: Boolean
        get() = googleEnabled

    /**
     * Falls back to EventParams.DEFAULT when no dispatcher is set.
     */
    private fun eventParams() = eventDispatcher?.currentParams ?: EventParams.DEFAULT

    /**
     * Keeps only checked ids. For example, {"news" to true, "sms_consent" to false} gives
     * ["news"].
     */
    private fun optedInTopics() = optInsViewModel.optInStates.filterValues { it }.keys.toList()

}
