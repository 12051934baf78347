/*
 * Builds column content with two toggles and a divider after each. Every toggle shows its Boolean
 * state and writes the new value back into that same state.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

/**
 * Both states must be non-null once the lambda composes. The !! checks run in order, so a null
 * errorState throws only after the Enabled toggle has been emitted.
 */
fun OtcInputPropertiesContent(
    enabledState: MutableState<Boolean>?,
    errorState: MutableState<Boolean>?
) = @Composable { _: ColumnScope ->
    KitchenSinkToggle(
        title = "Enabled",
        checked = enabledState!!.value,
        onChange = { enabledState.value = it }
    )

    Divider()

    KitchenSinkToggle(
        title = "Has Error?",
        checked = errorState!!.value,
        onChange = { errorState.value = it }
    )

    Divider()
}
