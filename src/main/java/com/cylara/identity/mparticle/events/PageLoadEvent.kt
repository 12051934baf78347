/*
 * Builds the navigation-type "Page Load" event for a shown screen. Its properties merge the page
 * fields from EventParams, the device orientation, the config attributes for the page, the
 * caller's attributes and the tracking flag.
 */
package com.cylara.identity.mparticle.events

import com.cylara.identity.DeviceContext
import com.cylara.identity.analytics.model.AnalyticsEventMetadata
import com.cylara.identity.mparticle.ConfigurationEventAttributesProvider
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.params.EventParams

/**
 * A screen was shown: the page, the orientation at read time, the remote-config attributes for
 * the page and any extra [attributes].
 */
internal class PageLoadEvent(
    val eventParams: EventParams,
    val isTracked: Boolean,
    val clickEventMetadata: AnalyticsEventMetadata,
    val pageDataProvider: ConfigurationEventAttributesProvider,
    val attributes: Map<String, String>?,
    val deviceContext: DeviceContext,
) : Event {
    override val type: EventType = EventType.NAVIGATION
    /**
     * The maps are joined with +, so the later map wins on a duplicate key, and "Is Tracked"
     * always comes from isTracked. As a getter, this reruns the provider and rereads the
     * orientation on each access.
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Page Name" to eventParams.pageName,
            "Page Type" to eventParams.pageType,
            "Open Type" to eventParams.openType,
            "Referring Page" to eventParams.referringPage,
            "Orientation" to deviceContext.orientation().name,
        ) + pageDataProvider.getEventAttributes(eventParams) + attributes.orEmpty() + isTracked.trackingAttributes

    override val name: String = "Page Load"
}
