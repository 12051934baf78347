package com.cylara.identity.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.validator.ValidationState
import kotlinx.coroutines.flow.StateFlow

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

/**
 * The field's validation state, held back (null) until the field has once had focus and lost it,
 * and the focus callback the field must attach for that to happen.
 */
@Composable
internal fun StateFlow<ValidationState>.collectValidationStateBasedOnFocus(): Pair<ValidationState?, (FocusState) -> Unit> {
    val validation by collectAsStateWithLifecycle()
    val showValidation = remember { mutableStateOf(false) }
    val hasFocus = remember { mutableStateOf(false) }
    val onFocusChange = remember(showValidation, hasFocus) { ValidationStateFocusHandler(showValidation, hasFocus) }
    return (if (showValidation.value) validation else null) to onFocusChange
}
