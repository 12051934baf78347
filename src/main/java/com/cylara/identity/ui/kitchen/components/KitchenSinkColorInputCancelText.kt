/*
 * Content lambda for the color dialog's dismiss button; its RowScope receiver matches TextButton
 * content and it shows Cancel.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val KitchenSinkColorInputCancelText: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}
