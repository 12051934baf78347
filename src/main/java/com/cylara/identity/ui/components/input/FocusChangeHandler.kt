/*
 * Reacts to focus changes on an input field. Focus arriving on a labelled field fires
 * onFocusGained, and a field that is not the last drops focus at once instead of reporting it.
 * Every other change goes to onFocusChanged.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(
    val label: String?,
    val onFocusGained: () -> Unit,
    val isLast: Boolean,
    val focusManager: FocusManager,
    val onFocusChanged: (FocusState) -> Unit,
    val mode: Int
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {

        // Both branches run the same steps, so mode does not change the outcome.
        when (mode) {
            0 -> {
                if (state.isFocused && label != null) {
                    onFocusGained()
                }
                // Focus is cleared with force, so onFocusChanged never sees a focused state unless
                // isLast is true.
                if (state.isFocused && !isLast) {
                    focusManager.clearFocus(true)
                } else {
                    onFocusChanged(state)
                }
            }

            else -> {
                if (state.isFocused && label != null) {
                    onFocusGained()
                }
                if (state.isFocused && !isLast) {
                    focusManager.clearFocus(true)
                } else {
                    onFocusChanged(state)
                }
            }
        }
    }
}
