/*
 * Builds the Properties content for the text input kitchen sink: a label field, a required toggle
 * and an error message field, separated by dividers. Each control reads one passed-in state and
 * writes edits back through a remembered StateSetter. All three states are dereferenced with !!,
 * so each must be non-null when the content is composed.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.cylara.identity.ui.kitchen.components.KitchenSinkTextInput
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

/**
 * The casts work because StateSetter implements Function1, and its index picks the string, boolean
 * or blank-to-null write branch.
 */
@Suppress("UNCHECKED_CAST")
internal fun TextInputPropertiesSection(
    labelState: MutableState<String>?,
    requiredState: MutableState<Boolean>?,
    errorState: MutableState<String?>?
): @Composable ColumnScope.() -> Unit = {
    KitchenSinkTextInput(
        label = "Label",
        value = labelState!!.value,
        onChange = remember { StateSetter(labelState, 7) } as (String) -> Unit
    )
    Divider()
    KitchenSinkToggle(
        subtitle = "Is required?",
        checked = requiredState!!.value,
        onChange = remember { StateSetter(requiredState, 8) } as (Boolean) -> Unit
    )
    Divider()
    KitchenSinkTextInput(
        label = "Error message",
        value = errorState!!.value,
        // a blank message clears the error
        onChange = remember { StateSetter(errorState, 9) } as (String) -> Unit
    )
}
