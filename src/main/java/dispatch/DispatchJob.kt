package dispatch

import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.analytics.adobe.AnalyticsMetric
import com.cylara.news.analytics.adobe.actions.ClickAction

/**
 * Sends one metric of [manager] to Adobe: a click action as an action under its action name, any
 * other metric as a page view state, each with its context data.
 */
class DispatchJob(private val manager: AdobeAnalyticsManager, private val metric: AnalyticsMetric) : Runnable {
    override fun run() {
        if (metric is ClickAction) {
            // The action name is read from the context data under "nbcuots.actionname". A missing
            // key passes null. The whole map is still sent as context data.
            MobileCore.trackAction(metric.contextData["nbcuots.actionname"], metric.contextData)
        } else {
            MobileCore.trackState("", metric.contextData)
        }
    }
}
