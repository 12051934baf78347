/*
 * Returns false when no profile is stored; otherwise returns showByDefault unless remote config
 * forces the complete-profile screen. Login forces it when a first-party field is required and the
 * profile misses required fields. Registration forces it under the same condition only when
 * optional fields are not shown during registration.
 */
package com.cylara.identity.logic

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ext.hasAllRequiredFields
import com.cylara.identity.model.AuthenticationFlow

internal class DefaultShouldShowCompleteProfile(
    private val settings: SharedSettingsHelper,
    private val remoteConfig: RemoteConfigDataSource
): ShouldShowCompleteProfile {

    override fun invoke(
        showByDefault: Boolean,
        authenticationFlow: AuthenticationFlow
    ): Boolean {
        val profile = settings.getProfile() ?: return false
        val isNormalViewValid = profile.hasAllRequiredFields(remoteConfig.dataInputFields)
        when (authenticationFlow) {
            AuthenticationFlow.LOGIN -> {
                return if (remoteConfig.anyFirstPartyDataFieldRequired && !isNormalViewValid) {
                    true
                } else {
                    showByDefault
                }
            }
            AuthenticationFlow.REGISTRATION -> {
                // For example, with required fields missing and a field required, but optional
                // fields shown during registration, the result is still showByDefault.
                return if (remoteConfig.anyFirstPartyDataFieldRequired && !remoteConfig.shouldShowOptionalFieldsDuringRegistration) {
                    if (!isNormalViewValid) {
                     true
                    } else {
                        showByDefault
                    }
                } else {
                    showByDefault
                }
            }
            else -> return showByDefault
        }
    }
}
