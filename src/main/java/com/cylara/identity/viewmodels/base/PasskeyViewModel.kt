package com.cylara.identity.viewmodels.base

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.mparticle.params.PageName

/**
 * The passkey result screens (created, failed): their page views, clicks and errors for analytics.
 */
class PasskeyViewModel internal constructor(
    pageName: PageName,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics)
