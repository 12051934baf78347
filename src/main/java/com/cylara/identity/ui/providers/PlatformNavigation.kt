/*
 * Declares how identity screens ask the host to close or to open a URL. It also holds a
 * console-printing default and a composition local that falls back to it.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

interface PlatformNavigation {
    /**
     * Values are handed unchanged to onClose, so hosts can branch on them.
     */
    enum class CloseReason {
        AUTOMATIC,
        BACK_BUTTON,
        CLOSE_BUTTON,
        EXPLORE_BUTTON
    }
    fun onClose(closeReason: CloseReason)
    fun navigateToUrl(url: String)
    companion object {
        // The default only prints each call, so onClose(BACK_BUTTON) writes "onClose:
        // BACK_BUTTON".
        val Default: PlatformNavigation = DefaultPlatformNavigation(
            { println("onClose: $it") },
            { println("navigateToUrl: $it") }
        )
    }
}

val LocalPlatformNavigation: ProvidableCompositionLocal<PlatformNavigation> =
    compositionLocalOf { PlatformNavigation.Default }
