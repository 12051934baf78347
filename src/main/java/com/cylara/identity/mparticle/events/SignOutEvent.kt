package com.cylara.identity.mparticle.events

import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.params.SignOutEventParams

/**
 * Event to track when a user has signed out.
 */
internal class SignOutEvent(
    val eventParams: SignOutEventParams
) : Event {
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Values here are non-null Strings, unlike other events, so every sign-out field must be
     * present. Tracking is always passed as true, regardless of caller.
     */
    override val properties: Map<String, String>
        get() = mapOf(
            "Sign Out Type" to eventParams.signOutType.signOutEventName,
            "Page Name" to eventParams.pageName,
            "Page Type" to (eventParams.pageType ?: "None"),
            "Referring Page" to eventParams.referringPage
        ) + true.trackingAttributes

    /**
     * Tracking name for the event type
     */
    override val name: String = "NBC Sign Out"
}
