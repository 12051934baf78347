/*
 * Label lambda that shows "Hex color" in the color dialog's text field.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val KitchenSinkColorInputLabel: @Composable () -> Unit = {
    Text("Hex color")
}
