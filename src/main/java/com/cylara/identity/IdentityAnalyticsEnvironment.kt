package com.cylara.identity

/** Which analytics workspace events go to. */
enum class IdentityAnalyticsEnvironment {
    /**
     * The value picks the workspace, so TEST events stay out of production data.
     */
    PRODUCTION,
    TEST,
}
