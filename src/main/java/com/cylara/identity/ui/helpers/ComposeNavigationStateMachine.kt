package com.cylara.identity.ui.helpers

import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.helpers.PasskeyDataSource
import com.cylara.identity.identityKoin
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.navigation.AuthenticationNavigationStateMachine
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * Holds the authentication flow and sign-in state used while navigating the identity screens.
 */
class ComposeNavigationStateMachine(
    internal val passkeyDataSource: PasskeyDataSource,
    storedAuthFlow: AuthenticationFlow,
    storedSignInType: SignInType,
    isFlowStarted: Boolean,
    isSignInStarted: Boolean,
)
: IdentityKoinComponent{
    /**
     * Built only on first access, so nothing runs at construction time. DefaultValueFactory case 3
     * inline while DefaultValueFactory waits for news classes: restore lazy(DefaultValueFactory(3))
     * once it compiles.
     */
    internal val lazyDefaultFlow = lazy { AuthenticationNavigationStateMachine() }
    /**
     * The flow of actions in use.
     */
    var authenticationFlow = storedAuthFlow

    /**
     * Starts from the stored value passed in, so a recreated state machine resumes the previous
     * sign-in type.
     */
    var signInType: SignInType = storedSignInType

    /**
     * Indicates that a sign in flow has been started and is therefore in progress.
     */
    var isFlowStarted: Boolean = isFlowStarted

    /**
     * Kept separately from isFlowStarted; the two flags are set independently.
     */
    var isSignInStarted: Boolean = isSignInStarted

    /**
     * Resolved lazily from the Koin instance returned by getKoin, not from any global context.
     */
    internal val sharedSettings: SharedSettingsHelper by inject()

    /**
     * Points injection at the identity module's own Koin instance.
     */
    override fun getKoin(): Koin = identityKoin()

    companion object {
        /**
         * Keeps the flow, sign-in type and both flags across recreation; the passkey data source
         * is given again on restore.
         */
        fun saver(passkeyDataSource: PasskeyDataSource): Saver<ComposeNavigationStateMachine, Any> = listSaver(
            save = { listOf(it.authenticationFlow.name, it.signInType.name, it.isFlowStarted, it.isSignInStarted) },
            restore = {
                ComposeNavigationStateMachine(
                    passkeyDataSource,
                    AuthenticationFlow.valueOf(it[0] as String),
                    SignInType.valueOf(it[1] as String),
                    it[2] as Boolean,
                    it[3] as Boolean,
                )
            },
        )
    }
}
