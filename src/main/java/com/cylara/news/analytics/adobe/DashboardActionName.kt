package com.cylara.news.analytics.adobe

/**
 * The action name reported for a tap on the account dashboard.
 */
enum class DashboardActionName(private val value: String) {
    CENTER("center"),
    MANAGE_PROFILE("manage profile"),
    SIGN_OUT("sign out");

    /**
     * The label, not the constant name, is what analytics receives.
     */
    override fun toString(): String {
        return value
    }
}
