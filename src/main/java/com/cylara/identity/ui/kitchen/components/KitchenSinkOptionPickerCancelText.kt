/*
 * Button content lambda with a RowScope receiver, as TextButton content expects, that shows the
 * fixed label Cancel.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val KitchenSinkOptionPickerCancelText: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}
