/*
 * Forwards each PlatformNavigation call unchanged to one of two lambdas given at construction, so
 * callers supply navigation without subclassing.
 */
package com.cylara.identity.ui.providers

internal class DefaultPlatformNavigation(
    val closeReasonHandler: (PlatformNavigation.CloseReason) -> Unit,
    val urlHandler: (String) -> Unit
) : PlatformNavigation {
    override fun onClose(closeReason: PlatformNavigation.CloseReason) {
        closeReasonHandler(closeReason)
    }

    override fun navigateToUrl(url: String) {
        urlHandler(url)
    }
}
