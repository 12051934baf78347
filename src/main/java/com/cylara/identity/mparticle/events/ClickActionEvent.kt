/*
 * Describes a navigation click for mParticle tracking: the clicked item, an optional action type,
 * the device orientation and page context, with the attributes built from isTracked appended to
 * the property map.
 */
package com.cylara.identity.mparticle.events

import com.cylara.identity.DeviceContext
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.params.EventParams

internal class ClickActionEvent(
    val deviceContext: DeviceContext,
    val clickedLocation: String,
    val clickActionType: String?,
    val eventParams: EventParams,
    val isTracked: Boolean
) : Event {
    override val type: EventType = EventType.NAVIGATION
    /**
     * Rebuilt on every read, so Orientation reflects the device when the map is read, not when the
     * event was built; a null clickActionType stays null.
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Item Clicked Name" to clickedLocation,
            "Click Action Type" to clickActionType,
            "Orientation" to deviceContext.orientation().name,
            "Page Name" to eventParams.pageName,
            "Page Type" to eventParams.pageType,
            "Open Type" to eventParams.openType
        ) + isTracked.trackingAttributes

    /**
     * Tracking name for the event type
     */
    override val name: String = "Click Action"
}
