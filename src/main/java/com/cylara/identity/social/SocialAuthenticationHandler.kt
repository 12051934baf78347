package com.cylara.identity.social

/**
 * Starts a sign-in with a third-party account (Google, Apple); the result goes to the view model
 * the handler was made for.
 */
interface SocialAuthenticationHandler {
    fun signIn()
}
