/*
 * Sealed set of authentication states: signed out, loading with an optional profile, signed in
 * with a profile, or failed with a message.
 */
package com.cylara.identity.coordinators

import com.cylara.identity.network.responses.ProfileModel

sealed class AuthenticationState {
    object Unauthenticated :AuthenticationState()
    data class Loading(val profile: ProfileModel?) : AuthenticationState()
    data class Authenticated(val profile: ProfileModel) : AuthenticationState()
    data class Error(val message: String) : AuthenticationState()

    /**
     * Keeps a known profile while loading; Unauthenticated and Error both become Loading(null).
     */
    fun toLoading(): Loading {
        return when (this) {
            is Authenticated -> Loading(profile)
            is Loading -> this
            else -> Loading(null)
        }
    }
}
