package com.cylara.identity.analytics

import com.cylara.identity.mparticle.AnalyticsLogger

/** What the analytics helpers need from the SDK. */
internal interface IdentityAnalyticsDependencies {
    /**
     * The logger the analytics helpers send their events through.
     */
    val analyticsLogger: AnalyticsLogger
}
