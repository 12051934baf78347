/*
 * Fetches the brand logo list as JSON, decodes it, and prefixes each logo url with the configured
 * base url, reporting a missing body or any decode failure as ParseException.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.BrandLogo
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun fetchBrandLogosBlock(api: MiscAPIImpl): List<BrandLogo> {
    // A null body counts as a parse failure, not an empty list.
    val body = api.get("kmpsdk/config/nbcu-brands.json").body ?: throw ParseException(null)
    val logos = try {
        decodeFromString(ListSerializer(BrandLogo.serializer()), body)
    } catch (e: Throwable) {
        // Any Throwable is rewrapped, so callers handle one exception type.
        throw ParseException(e)
    }
    // Logo urls are relative to the configured base url
    return logos.map {
        // With base value "b" and url "x.png", the result is "b/x.png"; alt comes from getAlt().
        BrandLogo(url = "${api.config.baseUrl.value}/${it.url}", alt = it.getAlt())
    }
}
