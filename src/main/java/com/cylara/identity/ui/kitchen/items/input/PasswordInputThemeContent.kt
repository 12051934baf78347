/*
 * Builds the Theme section content: a gradient toggle bound to gradientState, then a color input
 * shown with animation only while the gradient is off.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

fun PasswordInputThemeContent(
    gradientState: MutableState<Boolean>?,
    colorState: MutableState<Color>?
) = @Composable { scope: ColumnScope ->
    KitchenSinkToggle(
        title = "Is on gradient?",
        checked = gradientState!!.value,
        onChange = { gradientState.value = it }
    )

    // Visibility is the negation of the gradient state and is read on each recomposition, so
    // gradientState false shows the color input. The named ColumnScope receiver is what allows
    // calling this scoped AnimatedVisibility overload.
    scope.AnimatedVisibility(
        visible = !gradientState.value,
        content = PasswordInputColorContent(
            primaryColorState = colorState,
        )
    )
}
