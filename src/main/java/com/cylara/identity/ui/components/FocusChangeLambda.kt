/*
 * Reacts to focus changes or to a completion signal, depending on kind. Kinds 0 and 1 clear focus
 * when focus arrives while flag is set. Otherwise they forward the FocusState to the callback and
 * mirror isFocused into the shared state, and they differ only in the force argument given to
 * clearFocus. Kind 2 ignores its argument and calls the callback with the state's current value or
 * calls the fallback.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState

class FocusChangeLambda : (Any?) -> Any? {
    val kind: Int
    val flag: Boolean
    val target: Any?
    val callback: (Any?) -> Any?
    val state: MutableState<Any?>

    constructor(
        flag: Boolean,
        focusManager: FocusManager,
        onFocusChanged: (Any?) -> Any?,
        hasFocus: MutableState<Any?>,
        kind: Int
    ) {
        this.kind = kind
        this.flag = flag
        target = focusManager
        callback = onFocusChanged
        state = hasFocus
    }

    constructor(flag: Boolean, callback: (Any?) -> Any?, fallback: () -> Any?, state: MutableState<Any?>) {
        kind = 2
        this.flag = flag
        this.callback = callback
        target = fallback
        this.state = state
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val focusState = p1 as FocusState
                // When flag is set, gaining focus clears it with force true and skips both the
                // callback and the state update.
                if (focusState.isFocused && flag) {
                    (target as FocusManager).clearFocus(true)
                } else {
                    callback(focusState)
                    state.value = focusState.isFocused
                }
            }
            1 -> {
                val focusState = p1 as FocusState
                if (focusState.isFocused && flag) {
                    (target as FocusManager).clearFocus(false)
                } else {
                    callback(focusState)
                    state.value = focusState.isFocused
                }
            }
            else -> {
                // The received throwable is not used
                if (flag) {
                    callback(state.value)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Any?)()
                }
            }
        }
        // Every kind returns Unit, whatever the callback or fallback returns.
        return Unit
    }
}
