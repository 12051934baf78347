/*
 * Models the identity flow's outcome as a parcelable sealed hierarchy. It is either
 * Unauthenticated, Authenticated with user details and a close origin, or Error with a reason.
 */
package com.cylara.identity.android.integration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IdentityResult(): Parcelable{
    /**
     * IdentityContract returns this when no result extra is present.
     */
    @Parcelize
    object Unauthenticated : IdentityResult()

    @Parcelize
    data class Authenticated(
        val userName: String,
        val firstName: String?,
        val lastName: String?,
        val email: String,
        val closedBy: CloseOrigin,
    ): IdentityResult()

    @Parcelize
    data class Error(val errorType: ErrorType): IdentityResult(){
        enum class ErrorType{
            MParticleNotConfigured,
            LaunchDarklyNotConfigured,
            CreateProfileEmailOnlyDisabled,
            ManageProfileDisabled,
            OAuthNotConfigured,
            UserNotLoggedIn
        }
    }
}
