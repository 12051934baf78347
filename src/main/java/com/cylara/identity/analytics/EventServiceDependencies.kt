package com.cylara.identity.analytics

import com.cylara.identity.IdentityKoinComponent
import com.cylara.identity.mparticle.AnalyticsLogger
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.get

/**
 * Dependency injection for EventService.
 * 
 * Provides lazy access to analytics infrastructure:
 * - AnalyticsLogger for mParticle event tracking
 */
internal object EventServiceDependencies : IdentityKoinComponent{
    /**
     * SYNCHRONIZED ensures concurrent first callers share a single AnalyticsLogger lookup from
     * Koin.
     */
    val analyticsLoggerLazy = lazy (LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsLogger>() }
}
