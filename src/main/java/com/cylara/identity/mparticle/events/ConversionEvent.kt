package com.cylara.identity.mparticle.events

import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.helpers.booleanToString
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignInType

/**
 * Event to track when a user has converted.
 */
internal class ConversionEvent(
    val isFirstVisit: Boolean,
    val signInType: SignInType,
    val eventParams: EventParams
) : EventWithAttributeChange {
    /**
     * Category of this event
     */
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Event properties
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Page Name"
                to eventParams.pageName,
            "Page Type"
                to eventParams.pageType,
            "Sign In Type"
                to signInType.signInEventName,
            "Open Type"
                to eventParams.openType,
            "Referring Page"
                to eventParams.launchingReferringPage,
            "First Visit"
                to isFirstVisit.booleanToString(),
        ) + false.trackingAttributes

    /**
     * Tracking name for the event type
     */
    override val name: String = "Conversion"

    /**
     * User Attributes
     */
    override val userAttributes: Map<String, String>
        get() = mapOf(
            MParticleUserAttribute.UserConverted.attributeName to "True"
        )
}
