/*
 * Writes its argument into the shared MutableState and returns Unit, with kind only choosing the
 * cast done first. An argument of the wrong type throws ClassCastException. Kind 2 instead returns
 * the state's value as a Boolean.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

import com.cylara.identity.network.responses.SimpleDate

class StateSetterLambda(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 4 -> state.value = p1
            1 -> state.value = p1 as LayoutCoordinates
            // Returns the current flag; the Resources argument is ignored
            2 -> return state.value as Boolean
            3, 6, 8, 14, 20 -> state.value = p1 as String
            5 -> state.value = p1 as TextFieldValue
            24 -> state.value = p1 as SimpleDate
            // Among the setters, only kinds 0, 4 and 27 accept null, and the other casts throw on
            // it.
            27 -> state.value = p1 as String?
            else -> state.value = p1 as Boolean
        }
        return Unit
    }
}
