package com.cylara.identity.ui

import cafe.adriel.voyager.core.lifecycle.JavaSerializable

/**
 * Defines the initial screen to be displayed by the SDK.
 */
public sealed class InitialComposeScreen : JavaSerializable {
    /**
     * Starts the SDK on the login flow.
     */
    public data object Login : InitialComposeScreen()

    /**
     * Starts the SDK on the screen where a user can choose how to create an account.
     */
    public data object CreateProfileOptions : InitialComposeScreen()

    /**
     * Starts the SDK on the screen where a user can manage their profile.
     */
    public data object ManageProfile : InitialComposeScreen()

    /**
     * Starts the SDK on the screen where a user can edit required profile fields for profile
     * completion.
     */
    public data object CompleteProfile : InitialComposeScreen()

    /**
     * Starts the SDK on the password reset screen with the provided data.
     *
     * @param token Startup token for password reset operation
     * @param code Startup code for password reset operation
     */
    public data class CreateNewPassword(
        public val code: String,
        public val token: String,
    ) : InitialComposeScreen()

    /**
     * Starts the SDK on the screen where a user can create an account with an email only.
     */
    public data object CreateProfileEmailOnly : InitialComposeScreen()
}
