/*
 * Builds the content for an animated-visibility slot: a divider, then a color input titled for the
 * primary color, read from and written back to the given color state.
 */
package com.cylara.identity.ui.kitchen.items.input

import com.cylara.identity.ui.helpers.hexToColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkColorInput

/**
 * Used only when the gradient on Theme section is disabled
 */
fun PasswordInputColorContent(
    primaryColorState: MutableState<Color>?
) = @Composable { _: AnimatedVisibilityScope ->
    Divider()

    // The state must not be null when this composes, because the !! throws otherwise. The color's
    // packed ULong value is passed on as a Long. A hex string that hexToColor turns into null
    // leaves the state unchanged.
    KitchenSinkColorInput(
        title = "Primary Color",
        colorValue = primaryColorState!!.value.value.toLong(),
        onChange = { hex ->
            hex.hexToColor()?.let { primaryColorState.value = it }
        },
        subtitle = "Color used on borders"
    )
}
