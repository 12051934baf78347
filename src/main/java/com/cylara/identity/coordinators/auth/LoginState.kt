package com.cylara.identity.coordinators.auth

import com.cylara.identity.network.responses.ProfileModel

/**
 * Represents the detailed state of the user's authentication, independent of any specific operation.
 */
sealed class LoginState {
    /**
     * The user is not logged in and needs to provide credentials.
     */
    object NeedsLogin : LoginState()

    /**
     * The user is successfully logged in and has a valid profile.
     * @param profile The user's profile information.
     */
    data class LoggedIn(val profile: ProfileModel) : LoginState()
}
