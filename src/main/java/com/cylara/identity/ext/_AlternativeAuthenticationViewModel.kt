/*
 * Alternative authentication counts as required when Apple, Google or phone sign-in is enabled.
 */
package com.cylara.identity.ext

import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

@IdentitySdkInternal
val AlternativeAuthenticationViewModel.isAlternativeAuthRequired: Boolean
    get() = isAppleSignInEnabled || isGoogleSignInEnabled || isPhoneAuthEnabled
