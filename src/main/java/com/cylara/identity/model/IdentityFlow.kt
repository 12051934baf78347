package com.cylara.identity.model

/** The screen flow an IdentityActivity is opened for. */
enum class IdentityFlow {
    LOGIN,
    MANAGE_PROFILE,
    COMPLETE_PROFILE,
    /**
     * Sign-up with an email alone, with no password.
     */
    CREATE_PROFILE_EMAIL_ONLY,
}
