package com.cylara.identity.navigation

import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType

/**
 * The decisions on which screen follows another in a sign-in or sign-up flow.
 */
interface NavigationHelper {
    /**
     * The flow also picks which complete-profile page follows, through completeProfileDestination.
     */
    fun shouldShowCompleteProfile(isNewSignIn: Boolean, authenticationFlow: AuthenticationFlow): Boolean

    fun shouldShowAddShippingAddress(authenticationFlow: AuthenticationFlow): Boolean

    /**
     * Depends on both how the user signed in and whether passkey sign-in was selected.
     */
    fun shouldShowCreatePasskeyScreen(
        authenticationFlow: AuthenticationFlow,
        signInType: SignInType,
        isSignInWithPasskeySelected: Boolean
    ): Boolean

    fun shouldShowSuccessScreen(authenticationFlow: AuthenticationFlow): Boolean
}
