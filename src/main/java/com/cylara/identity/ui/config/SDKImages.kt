/*
 * Builds image URLs by prefixing a path with the current environment's base URL.
 */
package com.cylara.identity.ui.config

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted

internal object SDKImages {
    fun resolveImageUrl(path: String): String {
        ensureIdentitySdkStarted()
        val baseUrl = IdentityMobileConfig.environment.value.url
        // Plain concatenation adds no separator, so any slash between base and path must already
        // be present in one of them.
        return "$baseUrl$path"
    }
}
