/*
 * Sets a new password with a token and an identifier, both of which the caller must assign before
 * the update runs. When the server accepts the change, the returned profile marks the user as
 * authenticated.
 */
package com.cylara.identity.viewmodels.updatepassword

import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.repository.IdmRepositoryMobile
import com.cylara.identity.viewmodels.base.UpdatePasswordBaseViewModel

class UpdatePasswordWithTokenViewModel internal constructor(
    name: PageName,
    helper: SharedSettingsHelper,
    private val repository: IdmRepositoryMobile,
    private val coordinator: UserAuthenticationCoordinator,
    dispatcher: AnalyticsDispatcher,
) : UpdatePasswordBaseViewModel(name, helper, dispatcher) {

    /**
     * Both start empty and are sent exactly as they are, so they must be set before
     * performUpdatePassword runs.
     */
    var token: String = ""
    var identifier: String = ""

    override suspend fun performUpdatePassword(): NetworkResult<*> {
        val password = passwordValidation.value.password
        val response = repository.updatePasswordWithToken(password, identifier, token)
        // Only a success carries a profile; any other result is returned unchanged and leaves the
        // authentication state as it was.
        if (response is NetworkResult.Success) {
            coordinator.setAuthenticated(response.data.body.profile)
        }
        return response
    }
}
