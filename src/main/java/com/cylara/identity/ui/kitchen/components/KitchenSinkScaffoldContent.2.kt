/*
 * Holds a private composable lambda that draws an empty white surface filling the full width and a
 * quarter of the available height.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val KitchenSinkScaffoldContent: @Composable () -> Unit = {
    SurfaceWrapper(false, Modifier.fillMaxWidth()
        .fillMaxHeight(0.25f)) {
    }
}
