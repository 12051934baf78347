package com.cylara.identity.navigation

import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.PageName

/**
 * The complete-profile page of a flow: the one after sign-in, after sign-up, or on its own.
 */
fun AuthenticationFlow.completeProfileDestination(): PageName = when (this) {
    // This is an exhaustive when, so a new AuthenticationFlow value will not compile until it is
    // mapped here.
    AuthenticationFlow.LOGIN -> PageName.COMPLETE_PROFILE_LOGIN
    AuthenticationFlow.REGISTRATION -> PageName.COMPLETE_PROFILE_CREATE
    AuthenticationFlow.NONE -> PageName.COMPLETE_PROFILE_ADHOC
}
