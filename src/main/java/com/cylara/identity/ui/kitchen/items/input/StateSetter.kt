/*
 * Wraps one shared MutableState as a single-argument callback whose behaviour is fixed by index at
 * construction. Most indices write the argument, or a value derived from it, into the state and
 * return Unit. The opt-in indices instead read the state as a map and return a Boolean. The
 * fallback index registers a disposal hook that resets the state to false.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.validator.PasswordValidationState

/**
 * Shared callback bound to a state holder; [index] selects which behaviour runs.
 */
@Suppress("UNCHECKED_CAST")
class StateSetter(
    state: MutableState<*>,
    @JvmField val index: Int
): Function1<Any?, Any?> {
    @JvmField val state: MutableState<Any?> = state as MutableState<Any?>

    override fun invoke(value: Any?): Any? {
        when (index) {
            0, 1, 2, 4, 5, 8, 10, 11, 12 -> state.value = value as Boolean
            3 -> {
                // Stores the validation result rather than the typed text.
                val validation: PasswordValidationState = DefaultPasswordValidator.validate(value as String, "")
                state.value = validation
            }
            6, 7 -> state.value = value as String
            9 -> {
                val text = value as String
                // Blank input such as "  " becomes null, so whitespace-only text is never kept.
                state.value = if (text.isBlank()) null else text
            }
            13, 14, 15, 16, 17, 18, 19 -> {
                val optIn = value as OptInsConfig.OptIn
                // An opt-in whose id is missing from the map, or maps to null, counts as false.
                return (state.value as Map<*, *>)[optIn.id] as Boolean? ?: false
            }
            20 -> {
                value as Boolean
                state.value = false
            }
            else -> return (value as DisposableEffectScope).onDispose {
                state.value = false
            }
        }
        return Unit
    }
}
