/*
 * Button content lambda with a RowScope receiver, as TextButton content expects, that shows the
 * fixed label Update.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val KitchenSinkOptionPickerUpdateText: @Composable RowScope.() -> Unit = {
    Text("Update")
}
