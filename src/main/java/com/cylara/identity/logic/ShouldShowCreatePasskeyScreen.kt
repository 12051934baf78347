package com.cylara.identity.logic

import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.SignInType

/** Whether the create-passkey screen follows the given sign-in. */
internal interface ShouldShowCreatePasskeyScreen {
    /**
     * Eligibility is passed in rather than worked out here.
     */
    operator fun invoke(authFlow: AuthenticationFlow, signInType: SignInType, isEligible: Boolean): Boolean
}
