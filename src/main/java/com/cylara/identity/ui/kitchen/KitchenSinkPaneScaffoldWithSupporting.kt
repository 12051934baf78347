/*
 * Places KitchenSinkAnimatedPaneSupporting inside an AnimatedPane of a three-pane scaffold.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
internal fun ThreePaneScaffoldScope.KitchenSinkTripleComposable() {
    // No modifier is passed, so AnimatedPane's default modifier applies.
    AnimatedPane {
        KitchenSinkAnimatedPaneSupporting()
    }
}
