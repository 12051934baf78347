/*
 * Shows the dropdown theme controls: a gradient toggle, followed by the color section, which
 * animates in only while the gradient flag is off.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Composable
fun ColumnScope.DropDownThemeSection(
    isOnGradient: MutableState<Boolean>,
    primaryColor: MutableState<Color>
) {
    KitchenSinkToggle("Is on gradient?", isOnGradient.value, {
        isOnGradient.value = it
    })
    // Supplies the AnimatedVisibilityScope that the color section needs as its receiver.
    AnimatedVisibility(
        visible = !isOnGradient.value
    ){
        DropDownColorSection(primaryColor)
    }
}
