/*
 * Keeps the current base URL for GPM pages and builds full URLs from it: buildGpmUrl starts a
 * URLBuilder from that base and lets the caller's block set the path or query. Both values are
 * atomics written at SDK start-up.
 */
package com.cylara.identity

import com.cylara.identity.network.api.model.Environment
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import kotlinx.atomicfu.atomic

@InternalIdentityApi
object GPMHelper {

    internal val overrideUrl = atomic("")

    internal val gpmUrl = atomic(Environment.Prod.gpmUrl)

    fun buildGpmUrl(block: URLBuilder.() -> Unit): String {
        return URLBuilder().apply {
            takeFrom(gpmUrl.value)
            block()
        }.build().toString()
    }
}
