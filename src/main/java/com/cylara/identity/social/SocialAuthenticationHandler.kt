package com.cylara.identity.social

/** Starts a sign-in with a social provider (Google, Apple). */
interface SocialAuthenticationHandler {
    fun authenticate()
}
