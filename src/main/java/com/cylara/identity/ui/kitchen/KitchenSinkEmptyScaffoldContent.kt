/*
 * Gives a three-pane scaffold slot a composable body that draws nothing.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope
import androidx.compose.runtime.Composable

/**
 * The receiver limits calls to ThreePaneScaffoldScope blocks.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
internal fun ThreePaneScaffoldScope.KitchenSinkEmptyScaffoldContent() {
    // This pane shows no content.
}
