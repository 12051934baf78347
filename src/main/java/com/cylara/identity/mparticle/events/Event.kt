package com.cylara.identity.mparticle.events

import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.helpers.booleanToString

/**
 * An analytics event: its name, category and attributes.
 */
internal interface Event {
    val type: EventType
    /**
     * Values may be null, so whatever sends an event decides what to do with them.
     */
    val properties: Map<String, String?>
    val name: String
}

/**
 * An event that also changes attributes of the current user.
 */
internal interface EventWithAttributeChange : Event {
    /**
     * Values may be null here as well.
     */
    val userAttributes: Map<String, String?>
}

/** The attribute saying whether the event counts for tracking. */
internal val Boolean.trackingAttributes: Map<String, String>
    get() = mapOf("Is Tracked" to booleanToString())
