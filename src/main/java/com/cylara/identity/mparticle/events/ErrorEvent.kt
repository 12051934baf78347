package com.cylara.identity.mparticle.events

import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.params.EventParams

/**
 * Event to track when an error is shown.
 */
internal class ErrorEvent(
    val eventParams: EventParams,
    val isTracked: Boolean,
    val description: String,
    val errorSubType: String?,
    val errorType: String?,
    val errorSystem: String?
) : Event {
    /**
     * Category of this event
     */
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Event properties
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Error Sub Type"
                to (errorSubType ?: "None"),
            "Error Description"
                to description,
            "Error Type"
                to errorType,
            "Page Name"
                to eventParams.pageName,
            "Page Type"
                to eventParams.pageType,
            "Open Type"
                to eventParams.openType,
            "Referring Page"
                to eventParams.referringPage,
            "Error System"
                to errorSystem
        ) + isTracked.trackingAttributes

    /**
     * Tracking name for the event type
     */
    override val name: String = "Error"
}
