/*
 * Draws three editors for the button's basic properties, in the order text, enabled and loading,
 * with dividers between them. Each editor shows its state's current value, and its callback
 * overwrites that same state.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle
import com.cylara.identity.ui.kitchen.components.textInput

internal class PrimaryButtonProperties(
    private val textState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        textInput("Text", textState.value, { textState.value = it })
        Divider()
        // Enabled and loading live in separate states, and nothing here ties them together, so
        // both can be on at once.
        KitchenSinkToggle("Enabled", enabledState.value, { enabledState.value = it })
        Divider()
        KitchenSinkToggle("Is Loading?", loadingState.value, { loadingState.value = it })
    }
}
