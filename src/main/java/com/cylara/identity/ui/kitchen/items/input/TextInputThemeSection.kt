/*
 * Builds the Theme content: a gradient toggle backed by a remembered StateSetter, and a primary
 * color input shown only while the toggle is off. The gradient state is dereferenced with !! on
 * every composition. The color state is dereferenced only while the color input is visible.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.cylara.identity.ui.kitchen.components.KitchenSinkColorInput
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Suppress("UNCHECKED_CAST")
internal fun TextInputThemeSection(
    gradientState: MutableState<Boolean>?,
    primaryColorState: MutableState<Color>?
): @Composable ColumnScope.() -> Unit = {
    KitchenSinkToggle(
        subtitle = "Is on gradient?",
        checked = gradientState!!.value,
        onChange = remember { StateSetter(gradientState, 10) } as (Boolean) -> Unit
    )
    AnimatedVisibility(visible = gradientState.value.not()) {
        // The divider and the color input animate in and out together as the gradient flag flips;
        // turning gradient on hides both.
        Divider()
        KitchenSinkColorInput(
            "Primary Color",
            primaryColorState!!.value,
            remember {
                // Created once by remember, this listener writes each chosen Color straight into
                // the color state.
                object: Function1<Color, Unit> {
                    override fun invoke(it: Color) {
                        primaryColorState.value = it
                    }
                }
            },
            "Color used on borders",
            null
        )
    }
}
