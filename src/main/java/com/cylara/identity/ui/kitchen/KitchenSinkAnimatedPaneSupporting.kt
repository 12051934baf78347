/*
 * Holds the content drawn in the supporting pane that KitchenSinkTripleComposable wraps in an
 * AnimatedPane.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPaneScope
import androidx.compose.runtime.Composable

/**
 * The opt-in is needed for the experimental adaptive layout API.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
internal fun AnimatedPaneScope.KitchenSinkAnimatedPaneSupporting() {
    // Placeholder pane content; always throws.
    throw NullPointerException()
}
