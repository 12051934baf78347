/*
 * Supplies the AnalyticsLogger from Koin as an IdentityAnalyticsDependencies implementation.
 */
package com.cylara.identity.analytics

import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.mparticle.AnalyticsLogger
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.get

private object KoinIdentityAnalyticsDependencies : IdentityKoinComponent, IdentityAnalyticsDependencies {
    /**
     * The synchronized lazy resolves the logger on first read and reuses it afterwards.
     */
    private val loggerLazy = lazy (LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsLogger>() }

    override val analyticsLogger: AnalyticsLogger by loggerLazy;
}
