/*
 * Declares the analytics operations for page views, clicks, navigation and error logging, plus
 * read access to the current event parameters. EventService implements it over one shared
 * parameter state.
 */
package com.cylara.identity.analytics

import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName

interface AnalyticsDispatcher {

    fun trackClick(clickLocation: ClickLocation, pageName: PageName)

    fun trackPageView(pageName: PageName)

    fun trackNavigation(clickLocationEventName: String, pageName: PageName)

    fun logError(description: String, errorType: ErrorType, errorSystem: ErrorSystem, details: String?)

    /**
     * Same as logError with no details; EventService passes null for details.
     */
    fun logErrorSimple(description: String, errorType: ErrorType, errorSystem: ErrorSystem)

    val currentParams: EventParams
}
