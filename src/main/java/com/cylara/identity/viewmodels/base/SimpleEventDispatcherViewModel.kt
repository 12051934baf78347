/*
 * Gives AndroidX ViewModels a built-in AnalyticsDispatcher. Every dispatcher member is forwarded
 * to the wrapped dispatcher. The two helpers fill in this view model's own pageName, and
 * currentParams is read live on each access. Because of this, a subclass such as
 * BaseAuthenticationViewModel can be handed to code that expects a dispatcher.
 */
package com.cylara.identity.viewmodels.base

import androidx.lifecycle.ViewModel
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName

abstract class SimpleEventDispatcherViewModel internal constructor(
    internal val pageName: PageName,
    private val analyticsDispatcher: AnalyticsDispatcher,
) : ViewModel(), AnalyticsDispatcher {
    /**
     * Uses the page this view model was created with.
     */
    fun trackPageView() = trackPageView(pageName)

    fun trackClickLocation(clickLocation: ClickLocation) = trackClick(clickLocation, pageName)

    override fun logError(
        description: String,
        type: ErrorType,
        errorSystem: ErrorSystem,
        screen: String?,
    ) = analyticsDispatcher.logError(description, type, errorSystem, screen)

    /**
     * The parameter shadows the pageName property, so the caller's page is the one tracked.
     */
    override fun trackClick(
        clickLocation: ClickLocation,
        pageName: PageName,
    ) = analyticsDispatcher.trackClick(clickLocation, pageName)

    override fun logErrorSimple(
        description: String,
        errorType: ErrorType,
        errorSystem: ErrorSystem,
    ) = analyticsDispatcher.logErrorSimple(description, errorType, errorSystem)

    override fun trackPageView(pageName: PageName) = analyticsDispatcher.trackPageView(pageName)

    override fun trackNavigation(
        clickLocationEventName: String,
        pageName: PageName,
    ) = analyticsDispatcher.trackNavigation(clickLocationEventName, pageName)

    /**
     * Read from the wrapped dispatcher on every access, not cached.
     */
    override val currentParams: EventParams
        get() =
            analyticsDispatcher.currentParams
}
