/*
 * Shows the success screen only after registration, and only when remote config enables it; every
 * other flow gives false.
 */
package com.cylara.identity.logic

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.model.AuthenticationFlow

internal class DefaultShouldShowSuccessScreen(
    private val remoteConfig: RemoteConfigDataSource
): ShouldShowSuccessScreen {
    override fun invoke(authFlow: AuthenticationFlow): Boolean {
        return authFlow == AuthenticationFlow.REGISTRATION && remoteConfig.shouldDisplaySuccessScreen
    }
}
