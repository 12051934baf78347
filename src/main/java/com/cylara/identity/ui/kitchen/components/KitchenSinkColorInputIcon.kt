/*
 * Trailing chevron for the color row, drawn at 24 dp; the null content description marks it as
 * decorative, so accessibility services skip it.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val KitchenSinkColorInputIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(24.dp))
}
