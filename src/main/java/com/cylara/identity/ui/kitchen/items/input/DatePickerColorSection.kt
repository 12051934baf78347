/*
 * Renders a divider and a primary-color input for the date picker theme, writing each edit
 * straight back into the caller's shared color state.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.cylara.identity.ui.kitchen.components.KitchenSinkColorInput

@Composable
fun AnimatedVisibilityScope.DatePickerColorSection(
    primaryColor: MutableState<Color>
) {
    Divider()

    // Reinterprets Color's packed ULong bits as a Long; the toULong in the change handler reverses
    // this without loss.
    val pColor = primaryColor.value.value.toLong()
    val pChange: (Long) -> Unit = { primaryColor.value = Color(it.toULong()) }
    KitchenSinkColorInput("Primary Color", pColor, pChange, "Color used on borders")
}
