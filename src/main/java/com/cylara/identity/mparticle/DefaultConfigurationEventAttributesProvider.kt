/*
 * Supplies an empty attribute map for every page, so events built with it carry no config-driven
 * attributes.
 */
package com.cylara.identity.mparticle

import com.cylara.identity.mparticle.params.EventParams

object DefaultConfigurationEventAttributesProvider : ConfigurationEventAttributesProvider {
    override fun getEventAttributes(eventParams: EventParams): Map<String, String> {
        return emptyMap<String, String>()
    }
}
