package com.cylara.identity

import io.ktor.http.URLBuilder

/**
 * Configures a GPM URL for the login bridge: sets the bridge path, uses
 * [fragment] as the URL fragment and passes [targetUrl] as a query parameter.
 */
class LoginBridgeUrlBuilder(
    val fragment: String,
    val targetUrl: String
) : (URLBuilder) -> Unit {
    override fun invoke(p1: URLBuilder): Unit {
        // This replaces any path set earlier, such as one from the base URL, with the bridge path.
        p1.pathSegments = GPMPath.LoginBridge.pathSegments
        p1.fragment = fragment
        // append adds to existing values, so a targetUrl already present stays and gains a second
        // value.
        p1.parameters.append("targetUrl", targetUrl)
    }
}
