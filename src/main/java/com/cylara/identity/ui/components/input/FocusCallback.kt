/*
 * Reacts only when a field gains focus: it either drops that focus at once through the
 * FocusManager or records the gain in focusedState.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class FocusCallback(
    private val focusManager: FocusManager,
    private val focusedState: MutableState<Boolean>,
    private val clearFocus: Boolean
) : (androidx.compose.ui.focus.FocusState) -> Unit {

    override fun invoke(state: androidx.compose.ui.focus.FocusState) {
        // Losing focus does nothing, so focusedState is never reset to false here.
        if (state.isFocused) {
            if (clearFocus) {
                focusManager.clearFocus()
            } else {
                focusedState.value = true
            }
        }
    }
}
