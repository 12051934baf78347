package com.cylara.identity.ext

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ValidationStateFocusHandler(
    private val validationState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    /**
     * focusState still holds the previous focus when validation is updated, so validation turns on
     * only after focus leaves, not when it is first gained.
     */
    override fun invoke(state: FocusState) {
        // validation turns on once the field has had focus and stays on afterwards
        validationState.value = validationState.value || focusState.value
        focusState.value = state.hasFocus
    }
}
