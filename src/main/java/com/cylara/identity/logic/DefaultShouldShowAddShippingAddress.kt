/*
 * Shows the add-shipping-address step only for login or registration, and only when a stored
 * profile is not blank and that flow's remote visibility flag is set.
 */
package com.cylara.identity.logic

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ext.isProfileBlank
import com.cylara.identity.model.AuthenticationFlow

internal class DefaultShouldShowAddShippingAddress(
    private val settings: SharedSettingsHelper,
    private val remoteConfig: RemoteConfigDataSource
): ShouldShowAddShippingAddress {
    override fun invoke(authFlow: AuthenticationFlow): Boolean {
        val shippingVisibility = remoteConfig.shouldDisplayShippingAddress
        val profile = settings.getProfile() ?: return false

        // For example, REGISTRATION with showOnRegistration set gives true for a non-blank profile
        // and false for a blank one. Any other flow gives false.
        return when (authFlow) {
            AuthenticationFlow.LOGIN -> {
                shippingVisibility.showOnLogin && !profile.isProfileBlank()
            }
            AuthenticationFlow.REGISTRATION -> {
                shippingVisibility.showOnRegistration && !profile.isProfileBlank()
            }
            else -> false
        }
    }
}
