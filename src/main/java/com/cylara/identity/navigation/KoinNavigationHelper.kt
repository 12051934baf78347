/*
 * Answers the identity flow's navigation questions about the complete-profile,
 * add-shipping-address, create-passkey and success screens by passing each call straight to a use
 * case fetched from Koin and invoked as a function. Each use case is looked up on first use, so
 * Koin must hold its definition before the matching method runs.
 */
package com.cylara.identity.navigation

import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.logic.ShouldForceCompleteProfile
import com.cylara.identity.logic.ShouldShowAddShippingAddress
import com.cylara.identity.logic.ShouldShowCompleteProfile
import com.cylara.identity.logic.ShouldShowCreatePasskeyScreen
import com.cylara.identity.logic.ShouldShowSuccessScreen
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType
import org.koin.core.component.inject

/**
 * Koin-based singleton that decouples navigation decision logic from app-specific code.
 *
 * Services are resolved lazily on first use via Koin's inject delegate.
 *
 * Usage:
 *
 *     KoinNavigationHelper.shouldShowCompleteProfile(...)
 */
internal object KoinNavigationHelper : IdentityKoinComponent, NavigationHelper {

    /**
     * Through the by delegate this property reads as the resolved service itself, not a Lazy, and
     * its first read performs the Koin lookup.
     */
    private val completeProfileLazy by inject<ShouldShowCompleteProfile>()
    private val addShippingAddressLazy by inject<ShouldShowAddShippingAddress>()
    /**
     * Not used by any method in this object; navigation reads it directly.
     */
    internal val forceCompleteProfileLazy = inject<ShouldForceCompleteProfile>()
    /**
     * Like the other delegated services, this is resolved on first access and then kept for the
     * life of the object.
     */
    private val successScreenLazy by inject<ShouldShowSuccessScreen>()
    private val createPasskeyLazy by inject<ShouldShowCreatePasskeyScreen>()

    override fun shouldShowCompleteProfile(
        isNewSignIn: Boolean,
        authenticationFlow: AuthenticationFlow
    ): Boolean = completeProfileLazy.invoke(isNewSignIn, authenticationFlow)

    override fun shouldShowAddShippingAddress(authenticationFlow: AuthenticationFlow): Boolean =
        addShippingAddressLazy.invoke(authenticationFlow)

    /**
     * All three arguments pass through unchanged, so the answer comes entirely from the passkey
     * use case.
     */
    override fun shouldShowCreatePasskeyScreen(
        authenticationFlow: AuthenticationFlow,
        signInType: SignInType,
        isSignInWithPasskeySelected: Boolean
    ): Boolean = createPasskeyLazy.invoke(authenticationFlow, signInType, isSignInWithPasskeySelected)

    override fun shouldShowSuccessScreen(authenticationFlow: AuthenticationFlow): Boolean =
        successScreenLazy.invoke(authenticationFlow)
}
