package com.cylara.identity.analytics

import com.cylara.identity.IdentityCommonConfig

/** The attributes every analytics event carries: the platform and the brand the SDK runs for. */
internal class IdentityAnalytics(val commonAttributes: Map<String, String>) {
    companion object {
        /**
         * Built on first use; the brand read at that moment is kept even if brandName changes
         * later.
         */
        val instance = lazy {
            IdentityAnalytics(mapOf("Platform" to "Android", "Brand" to IdentityCommonConfig.brandName.value))
        }
    }
}
