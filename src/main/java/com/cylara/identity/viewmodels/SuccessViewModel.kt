package com.cylara.identity.viewmodels

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.model.SuccessScreenLinkConfiguration
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel

/**
 * The success screens at the end of a flow: their analytics, and the external link remote config
 * offers on the sign-up success page.
 */
class SuccessViewModel internal constructor(
    pageName: PageName,
    internal val remoteConfigDataSource: RemoteConfigDataSource,
    analytics: AnalyticsDispatcher,
) : SimpleEventDispatcherViewModel(pageName, analytics) {
    /**
     * Read once; the link is fetched even when it is discarded, and only the SUCCESS page keeps it.
     */
    val linkConfiguration: Lazy<SuccessScreenLinkConfiguration?> = lazy {
        // Other pages return null, so only the SUCCESS page shows a link.
        val link = remoteConfigDataSource.successScreenExternalLink
        if (pageName == PageName.SUCCESS) link else null
    }
}
