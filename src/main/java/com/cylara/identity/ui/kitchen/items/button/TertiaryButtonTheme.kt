/*
 * Shows a single toggle bound to the caller's gradient state, reading its value for display and
 * writing changes back through the callback.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Composable
fun ColumnScope.TertiaryButtonTheme(
    isOnGradient: MutableState<Boolean>
) {

    val isOnGradientValue = isOnGradient.value

    KitchenSinkToggle(
        "Is on gradient?",
        isOnGradientValue,
        { isOnGradient.value = it }
    )

}
