package com.cylara.identity.analytics.model

/** Extra details an analytics event may carry; [DEFAULT] carries none. */
class AnalyticsEventMetadata {
    companion object {
        /**
         * One shared instance for all events that carry no extra details.
         */
        val DEFAULT = AnalyticsEventMetadata()
    }
}
