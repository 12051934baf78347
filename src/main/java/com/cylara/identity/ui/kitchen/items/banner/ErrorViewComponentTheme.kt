/*
 * Binds a single gradient toggle to the shared boolean state; each flip stores the new value,
 * which recomposes whatever reads that state.
 */
package com.cylara.identity.ui.kitchen.items.banner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

internal class ErrorViewComponentTheme(
    private val toggleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        KitchenSinkToggle("Is on gradient?", toggleState.value, { toggleState.value = it })
    }
}
