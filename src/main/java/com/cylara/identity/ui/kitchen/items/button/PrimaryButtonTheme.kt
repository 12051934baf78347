/*
 * Edits the primary button's look with two toggles and two color inputs, separated by dividers.
 * The color inputs receive the packed color as a Long, and a Color is rebuilt from each Long they
 * send back.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkColorInput
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

internal class PrimaryButtonTheme(
    private val gradientState: MutableState<Boolean>,
    private val colorState: MutableState<Color>,
    private val contentColorState: MutableState<Color>,
    private val pillState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        KitchenSinkToggle("Is on gradient?", gradientState.value, { gradientState.value = it })
        Divider()
        // Converting between Long and ULong keeps all 64 bits, so the packed color comes back
        // unchanged. A value with its top bit set just appears as a negative Long on the way
        // through.
        KitchenSinkColorInput("Color", colorState.value.value.toLong(), { colorState.value = Color(it.toULong()) }, "Enabled background color")
        Divider()
        KitchenSinkColorInput("Content Color", contentColorState.value.value.toLong(), { contentColorState.value = Color(it.toULong()) }, "Color used on text")
        Divider()
        KitchenSinkToggle("Pill buttons", pillState.value, { pillState.value = it }, "If buttons should be rounded or not")
    }
}
