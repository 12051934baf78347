package com.cylara.identity.navigation

import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType

/** Decides which optional screens follow a finished sign-in or registration. */
internal interface NavigationHelper {
    fun shouldShowCompleteProfile(isNewSignIn: Boolean, authenticationFlow: AuthenticationFlow): Boolean

    fun shouldShowAddShippingAddress(authenticationFlow: AuthenticationFlow): Boolean

    fun shouldShowCreatePasskeyScreen(
        authenticationFlow: AuthenticationFlow,
        signInType: SignInType,
        isSignInWithPasskeySelected: Boolean
    ): Boolean

    fun shouldShowSuccessScreen(authenticationFlow: AuthenticationFlow): Boolean
}

/** The default navigation flow after authentication; its decisions come from the SDK's Koin graph. */
internal class AuthenticationNavigationStateMachine {
    val koinNavigationHelper: NavigationHelper = KoinNavigationHelper
}
