/*
 * Places the detail content inside an AnimatedPane of a three-pane scaffold.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
internal fun ThreePaneScaffoldScope.KitchenSinkPaneScaffoldWithDetail() {
    // fillMaxSize stretches the pane over all the space the scaffold gives it, whereas the
    // supporting pane passes no modifier.
    AnimatedPane(Modifier.fillMaxSize()) {
        KitchenSinkAnimatedPaneDetail()
    }
}
