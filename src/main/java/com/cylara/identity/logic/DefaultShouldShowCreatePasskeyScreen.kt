/*
 * Shows the create-passkey screen only for login with EMAIL_ONLY sign-in, when the caller reports
 * eligibility and remote config enables the passkey flow.
 */
package com.cylara.identity.logic

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType

internal class DefaultShouldShowCreatePasskeyScreen(
    private val remoteConfig: RemoteConfigDataSource
): ShouldShowCreatePasskeyScreen {

    override fun invoke(
        authFlow: AuthenticationFlow,
        signInType: SignInType,
        isEligible: Boolean
    ): Boolean {
        return authFlow == AuthenticationFlow.LOGIN
                && signInType == SignInType.EMAIL_ONLY
                && isEligible
                && remoteConfig.isPasskeyFlowEnabled
    }
}
