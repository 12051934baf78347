package com.cylara.identity

/**
 * The pages of the profile web app (GPM) the SDK opens, by their path under the GPM URL.
 */
enum class GPMPath(val pathSegments: List<String>) {
    /**
     * Each list holds the segments added under the GPM URL; every page here has one.
     */
    LoginBridge(listOf("login-bridge")),
    EmailPreferences(listOf("email-preferences")),
    ManageProfile(listOf("manage-profile")),
    ResetPassword(listOf("reset-password")),
    ContactSupport(listOf("contact-support")),
}
