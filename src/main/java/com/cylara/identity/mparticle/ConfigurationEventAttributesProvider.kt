package com.cylara.identity.mparticle

import com.cylara.identity.mparticle.params.EventParams

/** Extra attributes, taken from the remote config, that page events carry. */
interface ConfigurationEventAttributesProvider {
    /**
     * Called again every time PageLoadEvent.properties is read.
     */
    fun getEventAttributes(eventParams: EventParams): Map<String, String>
}
