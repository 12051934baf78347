package com.cylara.identity.ui.helpers

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * What the host app asks the identity UI to show: one of its screens, or a whole flow.
 */
sealed class NativeNavigationType {
    class Screen(
        val screen: cafe.adriel.voyager.core.screen.Screen,
        val isRoot: Boolean,
        val parameters: Map<String, Any?>,
    ) : NativeNavigationType()

    data object Flow : NativeNavigationType()
}

/**
 * Shows [screen] on the identity navigator: as the only screen when it is a root, otherwise on top
 * of the current one.
 */
fun navigateToScreen(
    screen: Screen,
    isRoot: Boolean,
    parameters: Map<String, Any?>,
    navigator: Navigator,
    extras: Any?,
): Boolean {
    // replaceAll drops the back stack; push keeps it.
    if (isRoot) navigator.replaceAll(screen) else navigator.push(screen)
    // Always true; parameters and extras do not affect the result.
    return true
}
