/*
 * Shows one toggle bound to the caller's required flag, and flipping it writes the new value into
 * that shared state.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Composable
fun ColumnScope.DropDownPropertiesSection(
    isRequired: MutableState<Boolean>
) {
    KitchenSinkToggle("Is required?", isRequired.value, {
        isRequired.value = it
    })
}
