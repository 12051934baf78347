/*
 * Builds column content holding one toggle that shows and updates the required flag. The state
 * must be non-null at composition, because the !! throws otherwise.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

fun PasswordInputRequiredContent(
    requiredState: MutableState<Boolean>?
) = @Composable { _: ColumnScope ->
    KitchenSinkToggle(
        title = "Is required?",
        checked = requiredState!!.value,
        onChange = { requiredState.value = it }
    )
}
