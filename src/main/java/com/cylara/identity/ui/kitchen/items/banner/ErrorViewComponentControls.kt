/*
 * Builds the error view's control panel from two states owned by the caller. A Properties section
 * edits the text state, a Theme section flips the toggle state, and shared sizing and padding
 * controls follow. Every edit writes straight into those states, so any composable reading them
 * recomposes.
 */
package com.cylara.identity.ui.kitchen.items.banner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementSizing

internal class ErrorViewComponentControls(
    private val textState: MutableState<String>,
    private val toggleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            KitchenSinkSection("Properties") {
                ErrorViewComponentProperties(textState).invoke(this)
            }
            KitchenSinkSection("Theme") {
                ErrorViewComponentTheme(toggleState).invoke(this)
            }

            // Sizing and padding are called with no arguments, so neither state is passed to them.
            KitchenSinkElementSizing()
            KitchenSinkElementPadding()
    }
}
