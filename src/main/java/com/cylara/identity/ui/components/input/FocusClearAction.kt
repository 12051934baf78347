/*
 * Acts as a keyboard action callback that moves focus to the next focusable element. The action
 * scope passed in is ignored; only the stored focus manager acts.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusClearAction(
    val focusManager: FocusManager,
    val mode: Int
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // Both modes move focus on to the next field
        when (mode) {
            0 -> focusManager.moveFocus(FocusDirection.Next)
            else -> focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
