/*
 * Declares the contract for third-party sign-in: flags for whether Google, Apple and phone sign-in
 * are on, calls that continue with an identity token, and flows of auth state and errors.
 */
package com.cylara.identity.viewmodels.base

import kotlinx.coroutines.flow.Flow

interface AlternativeAuthenticationViewModel {
    val authState: Flow<*>

    val authErrors: Flow<Any>
    val isPhoneAuthEnabled: Boolean

    fun reportAuthException(codeMessage: String?)

    fun reportUnknownAuthError()
    fun continueWithGoogle(idToken: String, name: String?)

    val isAppleSignInEnabled: Boolean
    fun continueWithApple(idToken: String, email: String?)

    val isGoogleSignInEnabled: Boolean
}
