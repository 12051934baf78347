package com.cylara.identity.analytics

import com.cylara.identity.analytics.model.AnalyticsEventMetadata
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ClickType
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.OpenType
import com.cylara.identity.mparticle.params.PageName
import kotlinx.atomicfu.atomic

/**
 * Main facade for analytics tracking operations.
 * 
 * EventService provides:
 * - Page view tracking
 * - Click event tracking
 * - Navigation event tracking  
 * - Error and diagnostic logging
 * - Global state management for analytics parameters
 *
 * @see AnalyticsLogger
 * @see EventParams
 */
internal object EventService : AnalyticsDispatcher {
    /**
     * Resolved from Koin on first use rather than at object creation, so EventService can be
     * referenced before the dependency graph exists.
     */
    private val analyticsLogger by EventServiceDependencies.analyticsLoggerLazy;

    /**
     * Starts with a blank page name, so the first updatePage keeps the blank referring page
     * instead of recording an empty previous page.
     */
    private val paramsRef = atomic(EventParams(pageName = "", referringPage = "", pageType = null, openType = OpenType.Launch.openTypeEventName))

    override fun logError(description: String, errorType: ErrorType, errorSystem: ErrorSystem, details: String?){
        analyticsLogger.logError(currentParams, description, errorType, errorSystem, details)
    }

    /**
     * Tracks a click event on a specific UI element.
     *
     * Records the click action with its location and type, along with the current
     * page context.
     *
     * @param clickLocation Details about where and how the click occurred
     * @param pageName The page context where the click occurred
     */
    override fun trackClick(clickLocation: ClickLocation, pageName: PageName) {
        // The page is updated before the click is logged, so the click event carries the new page
        // and its referring page.
        updatePage(pageName)
        logClick(clickLocation.clickLocationEventName, clickLocation.clickType.clickTypeEventName)
    }

    override fun logErrorSimple(
        description: String,
        errorType: ErrorType,
        errorSystem: ErrorSystem
    ) {
        logError(description, errorType, errorSystem, null)
    }

    override fun trackPageView(pageName: PageName) {
        updatePage(pageName)
        analyticsLogger.logPageLoad(currentParams, AnalyticsEventMetadata.DEFAULT, emptyMap())
    }

    /**
     * Tracks a navigation event between pages.
     *
     * Updates the current page and records a click with the navigation click type.
     *
     * @param clickLocationEventName The specific navigation element that was used
     * @param pageName The destination page name
     */
    override fun trackNavigation(clickLocationEventName: String, pageName: PageName) {
        updatePage(pageName)
        logClick(clickLocationEventName, ClickType.Navigation.clickTypeEventName)
    }

    /**
    * The current global analytics parameters including page context and referring page.
    */
    override val currentParams: EventParams
        get() {
            // Every read checks that the SDK has been started, so tracking calls made before
            // startup fail here rather than logging empty context.
            ensureIdentitySdkStarted()
            return paramsRef.value
        }
    
    fun updateCurrentParams(update: EventParams.() -> EventParams) { paramsRef.value = paramsRef.value.update() }

    private fun logClick(
        clickLocationEventName: String,
        clickTypeEventName: String
    ) {
        analyticsLogger.logClickAction(
            clickedLocation = clickLocationEventName,
            clickType = clickTypeEventName,
            eventParams = currentParams
        )
    }

    /**
     * Updates the global page state when navigating to a new page.
     *
     * This method:
     * - Updates the current page to the new page name
     * - Preserves the previous page as the new referring page, or keeps the
     *   existing referring page when the previous page is blank
     * - Updates the page type
     * - Maintains the current open type
     *
     * @param pageName The new page to navigate to
     */
    private fun updatePage(pageName: PageName) {
        // Returns early when the page is unchanged, so repeated views of one page do not overwrite
        // the referring page with the page itself.
        if (pageName.pageEventName == currentParams.pageName) return

        // If the current page is blank, as at startup, the existing referring page is carried
        // forward instead of an empty string.
        val referringPage = currentParams.pageName.ifBlank {
            currentParams.referringPage
        }

        // The read of currentParams and the write to paramsRef are separate steps, so two threads
        // updating at once can lose one update; openType is carried over unchanged.
        val newParams = currentParams.copy(
            pageName = pageName.pageEventName,
            referringPage = referringPage,
            pageType = pageName.pageType.pageTypeEventName
        )
        paramsRef.value = newParams
    }
}
