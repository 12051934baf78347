/*
 * Returns true only when a stored profile exists, remote config requires some first-party data
 * field, and the profile lacks a completable field among the configured input fields.
 */
package com.cylara.identity.logic

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.ext.hasAllCompletableFields

internal class DefaultShouldForceCompleteProfile(
    private val settings: SharedSettingsHelper,
    private val remoteConfig: RemoteConfigDataSource
):  ShouldForceCompleteProfile {
    override fun invoke(): Boolean {
        val profile = settings.getProfile() ?: return false

        if (remoteConfig.anyFirstPartyDataFieldRequired && !profile.hasAllCompletableFields(remoteConfig.dataInputFields)) {
            return true
        }
        return false
    }
}
