/*
 * Builds the dropdown configuration panel by remembering three state holders across recompositions
 * and passing them to a Properties section and a Theme section, whose controls change them in
 * place.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

@Composable
fun ColumnScope.DropDownInputContent() {
    val isRequired = remember { mutableStateOf(false) }
    val isOnGradient = remember { mutableStateOf(false) }
    // Starts from this ARGB literal until the color input in the Theme section overwrites it.
    val primaryColor = remember { mutableStateOf(Color(0xFFE20000)) }
    KitchenSinkSection(
        title = "Properties",
        content = { DropDownPropertiesSection(isRequired) }
    )
    KitchenSinkSection(
        title = "Theme",
        content = { DropDownThemeSection(isOnGradient, primaryColor) }
    )
    KitchenSinkElementPadding()
}
