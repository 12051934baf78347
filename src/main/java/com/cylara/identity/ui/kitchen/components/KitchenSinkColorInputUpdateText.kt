/*
 * Content lambda for the color dialog's confirm button; its RowScope receiver matches TextButton
 * content and it shows Update.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val KitchenSinkColorInputUpdateText: @Composable RowScope.() -> Unit = {
    Text("Update")
}
