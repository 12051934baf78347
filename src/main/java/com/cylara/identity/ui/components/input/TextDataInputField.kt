/*
 * Text input built on IdentityInputField in two layers. TextDataInputField takes a TextFieldValue
 * and adds the label asterisk, a prefixed test tag and a trailing ValidationIcon.
 * TextDataInputFieldString keeps its own TextFieldValue state so callers can deal only in plain
 * strings. Edits flow from the field into that state and out to onChange as text, while outside
 * changes to value flow back in through a LaunchedEffect.
 */
package com.cylara.identity.ui.components.input

import com.cylara.identity.ui.components.IdentityInputFieldDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.cylara.identity.ui.components.IdentityInputField
import com.cylara.identity.validator.ValidationState

/**
 * Wraps IdentityInputField with a trailing ValidationIcon whose clear action resets the text to
 * empty through onChange. placeholder is the field's error text: null for none, "" to mark the
 * field as errored without a message.
 */
@Composable
fun TextDataInputField(
    value: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
    required: Boolean,
    label: String,
    tag: String,
    placeholder: String?,
    validationState: ValidationState?,
    isError: Boolean = true,
    readOnly: Boolean,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    modifier: Modifier,
    containerModifier: Modifier
) {
    // The field and its icon share this tag, e.g. tag "email" becomes "TextDataInputField/email".
    val tagInput = "TextDataInputField/$tag"
    // Required fields get a trailing asterisk, e.g. label "Name" becomes "Name*".
    val isRequired = "$label${if (required) "*" else ""}"
    // Arguments are positional, so they must follow IdentityInputField's parameter order exactly.
    IdentityInputField(
        isRequired,
        value,
        onChange,
        placeholder,
        visualTransformation,
        keyboardOptions,
        keyboardActions,
        true,
        1,
        1,
        IdentityInputFieldDefaults.colors(),
        tagInput,
        {
            ValidationIcon(
                value = value.text,
                state = validationState,
                testTag = tagInput
            ) {
                // Clearing goes through onChange like a typed edit, so the String wrapper updates
                // its state and reports an empty string.
                onChange(TextFieldValue(""))
            }
        },
        isError,
        readOnly,
        Modifier
            .fillMaxWidth()
            .then(containerModifier),
        modifier
    )
}

/**
 * Adapts a String value to TextDataInputField, remembering a TextFieldValue so the cursor and
 * selection survive recomposition.
 */
@Composable
fun TextDataInputFieldString(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    required: Boolean,
    placeholder: String?,
    tag: String,
    validationState: ValidationState?,
    isError: Boolean = true,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    modifier: Modifier,
    containerModifier: Modifier = Modifier,
) {
    // remember runs once, so value sets the text only on first composition; the cursor starts at
    // the end, e.g. "abc" gives selection 3..3.
    val text = remember {
        mutableStateOf(TextFieldValue(value, TextRange(value.length, value.length)))
    }
    // Keeps the edited text in line with a value changed from outside
    LaunchedEffect(value) {
        // Skips echoes of the field's own edits, which already match value, so typing does not
        // jump the cursor to the end.
        if (text.value.text != value) {
            text.value = TextFieldValue(value, TextRange(value.length, value.length))
        }
    }
    // Local state is updated before onChange, so the field shows the edit even before the caller
    // passes the new value back.
    TextDataInputField(
        value = text.value,
        onChange = { newValue ->
            text.value = newValue
            onChange(newValue.text)
        },
        required = required,
        label = label,
        tag = tag,
        placeholder = placeholder,
        validationState = validationState,
        isError = isError,
        readOnly = readOnly,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        modifier = modifier,
        containerModifier = containerModifier
    )
}
