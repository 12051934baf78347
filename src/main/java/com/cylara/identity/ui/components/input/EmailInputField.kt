/*
 * Renders an email text field whose text and validation state come from flows on the view model,
 * and writes edits and autofill back through setEmail. Focus events track whether the field is
 * focused and whether it has lost focus at least once. Those two flags decide which validation
 * state reaches the field. One effect turns that state into an error message, and a second effect
 * forwards the message to onError. While a message is present, it also replaces the placeholder.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cylara.identity.ui.components.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.ext.autofill
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.EmailValidationState
import com.cylara.identity.viewmodels.views.EmailInputViewModel

@Composable
fun EmailInputField(
    model: EmailInputViewModel,
    useNextAction: Boolean,
    isLast: Boolean,
    initialValue: String?,
    onSubmit: () -> Unit,
    clearError: () -> Unit,
    onError: (message: String?) -> Unit,
    modifier: Modifier = Modifier
) {
    val uiStrings = LocalStrings.current
    val focusManager = LocalFocusManager.current
    // Holds the message built by the first effect; the second effect and the placeholder both read
    // it.
    var accError by remember { mutableStateOf<String?>(null) }
    val email by model.email.collectAsStateWithLifecycle()

    val validationState = model.validationState
    val isInputFocused: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isInputTouched: MutableState<Boolean> = remember { mutableStateOf(false) }

    val composeErrors = validationState.collectAsStateWithLifecycle().value
    // Validation is shown when the state is an Error, when the field is focused and invalid, or
    // once the field has been left and is either invalid or unfocused. An untouched, unfocused
    // field with an invalid non-Error state shows nothing.
    val errors = if (composeErrors is EmailValidationState.Error
        || (isInputFocused.value && !composeErrors.isValid()) || (isInputTouched.value && (!composeErrors.isValid() || !isInputFocused.value))) {
        composeErrors
    } else {
        null
    }

    // Remembered without keys, so the same lambda is reused across recompositions; it only writes
    // the two remembered states.
    val onFocusChange: (newFocusedState: Boolean) -> Unit = remember {
        { newValue ->
            if (isInputFocused.value != newValue) {
                isInputFocused.value = newValue
                // Leaving the field marks it as touched
                if (!newValue) {
                    isInputTouched.value = true
                }
            }
        }
    }
    // The effect below captures this value when it starts, and it is keyed only on emailErrors, so
    // a focus change alone does not restart it.
    val inputFocused = isInputFocused.value

    val emailErrors = errors as EmailValidationState?

    LaunchedEffect(key1 = emailErrors, block = {
        accError = emailErrors?.let { emailState ->
            if (emailState is EmailValidationState.IsEmail || (inputFocused && emailState.isValid())) {
                return@let null
            }

            uiStrings.errors.invalidEmailAddress
        }
    })

    // Runs with null on the first composition and again on every change, so callers also get null
    // when the message clears.
    LaunchedEffect(key1 = accError, block = {
        onError(accError)
    })

    TextDataInputFieldString(
        label = "Email",
        value = email,
        onChange = { newEmail ->
            model.setEmail(newEmail)
            clearError()
        },
        required = false,
        placeholder = accError ?: initialValue,
        tag = "Email",
        validationState = emailErrors,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = if (useNextAction) ImeAction.Next else ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { onSubmit() },
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        ),
        containerModifier = modifier,
        modifier = Modifier
            .onFocusChanged { focusState ->
                onFocusChange(focusState.isFocused)
                // Gaining focus while an initial value is present clears the caller's error.
                if (focusState.isFocused && initialValue != null) {
                    clearError()
                }
            }
            .autofill(listOf(AutofillType.EmailAddress), onFill = model::setEmail)
    )
}
