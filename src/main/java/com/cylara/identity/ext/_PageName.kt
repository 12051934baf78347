/*
 * Groups PageName values for checks made elsewhere: profile-or-shipping pages, login pages and
 * complete-profile pages.
 */
package com.cylara.identity.ext

import com.cylara.identity.mparticle.params.PageName

@IdentitySdkInternal
val PageName.isProfileOrShippingPage: Boolean
    get() = when (this) {
        // These are the three complete-profile pages plus ADD_SHIPPING_ADDRESS;
        // isCompleteProfilePage below is the same set without the shipping page.
        PageName.COMPLETE_PROFILE_ADHOC,
        PageName.COMPLETE_PROFILE_CREATE,
        PageName.COMPLETE_PROFILE_LOGIN,
        PageName.ADD_SHIPPING_ADDRESS -> true

        else -> false
    }

@IdentitySdkInternal
val PageName.isLoginPage: Boolean
    get() = this in listOf(
        PageName.LOGIN,
        PageName.PASSWORDLESS_LOGIN_FORK,
        PageName.AUTHENTICATE_SINGLE_LANE
    )

@IdentitySdkInternal
val  PageName.isCompleteProfilePage: Boolean
    get() = when (this) {
        PageName.COMPLETE_PROFILE_ADHOC, PageName.COMPLETE_PROFILE_CREATE, PageName.COMPLETE_PROFILE_LOGIN -> true
        else -> false
    }
