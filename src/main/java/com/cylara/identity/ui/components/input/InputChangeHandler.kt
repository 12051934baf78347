/*
 * Single change callback whose branch is fixed by kind at construction. Each branch casts the
 * incoming value to the type it expects, and most branches update the shared state and then
 * forward a value to onValueChange.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSize

/**
 * Change callback whose behaviour is picked by [kind]; kind 7 toggles a boolean state.
 */
internal class InputChangeHandler(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val onValueChange: ((Any?) -> Unit)?,
) : (Any?) -> Unit {

    /**
     * Selects kind 7, which is handled by the else branch.
     */
    constructor(state: MutableState<Any?>, onValueChange: ((Any?) -> Unit)?) : this(7, state, onValueChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Every branch except 6 uses !!, so a null onValueChange throws NullPointerException once
        // that call is reached; a wrong value type throws ClassCastException.
        when (kind) {
            0 -> {
                val date = value as SimpleDate
                // Kinds 0 and 1 write false into state, whatever it held, before forwarding the
                // value.
                state.value = false
                onValueChange!!(date)
            }

            1 -> {
                state.value = false
                onValueChange!!(value)
            }

            2 -> {
                val text = value as TextFieldValue
                state.value = text
                onValueChange!!(text.text)
            }

            3 -> {
                val size = value as KitchenSinkSize
                state.value = size
                onValueChange!!(size)
            }

            // "40" stores and forwards Fixed(40); a non-numeric string such as "12a" gives null
            // from toIntOrNull, so nothing changes.
            4 -> {
                (value as String).toIntOrNull()?.let { size ->
                    state.value = KitchenSinkSize.Fixed(size)
                    onValueChange!!(KitchenSinkSize.Fixed(size))
                }
            }

            5 -> {
                // Only true is forwarded; false is never forwarded and instead sets state to true.
                if (value as Boolean) {
                    onValueChange!!(true)
                } else {
                    (state as MutableState<Boolean>).value = true
                }
            }

            6 -> {
                val text = value as TextFieldValue
                state.value = text
                // The text read back from state equals text.text just written; this is the only
                // branch that tolerates a null onValueChange.
                onValueChange?.invoke((state.value as TextFieldValue).text)
            }

            else -> {
                // The cast only checks that value is a Boolean and its content is ignored; state
                // flips regardless, e.g. false becomes true.
                value as Boolean
                state.value = !(state.value as Boolean)
                onValueChange!!(state.value)
            }
        }
    }
}
