/*
 * Shows a text setting as a clickable row that opens a dialog for editing, and hands the edited
 * text to the caller only on confirm. The dialog edits a local draft that is reset whenever the
 * incoming value changes. OK or the keyboard's Done action sends the draft through onChange and
 * closes the dialog, while Cancel or dismissal only closes it. textInput forwards to it with the
 * default modifier.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun KitchenSinkTextInput(
    title: String,
    value: String?,
    onChange: (String) -> Unit,
    options: KeyboardOptions = KeyboardOptions.Default,
    modifier: Modifier = Modifier
) {
    val dialogOpen = remember { mutableStateOf(false) }
    // The cursor starts at the end of the text, and a null value becomes empty, which puts the
    // cursor at 0.
    val textField: MutableState<TextFieldValue> = remember { mutableStateOf(
        TextFieldValue(
            text = value ?: "",
            selection = TextRange((value
                ?: "").length)
        )
    )
    }
    // Keyed on value, so a new value from the caller overwrites any uncommitted draft. For
    // example, "abc" gives text "abc" with the cursor at 3.
    LaunchedEffect(value) {
        textField.value = TextFieldValue(text = value ?: "", selection = TextRange((value ?: "").length))
    }
    // Re-created when onChange changes, so OK and Done always call the current callback.
    val deferredCommit: () -> Unit = remember(onChange) {
        {
            onChange(textField.value.text)
            dialogOpen.value = false
        }
    }
    val showDialog: () -> Unit = remember { { dialogOpen.value = true } }
    // The row shows the caller's value, not the draft.
    KitchenSinkClickable(title, value.orEmpty(), showDialog, modifier)
    if (dialogOpen.value) {
        // Closing without committing leaves the draft in textField, so reopening the dialog shows
        // it unless value has changed in the meantime.
        val onDismissRequest: () -> Unit = remember { { dialogOpen.value = false } }
        AlertDialog(onDismissRequest = onDismissRequest, confirmButton = {
            Button(onClick = deferredCommit) {
                Text("OK")
            }
        }, dismissButton = {
            Button(onClick = remember { { dialogOpen.value = false } }) {
                Text("Cancel")
            }
        }, title = { Text(title) }, text = {
            val focusRequester = remember { FocusRequester() }
            val textField2 by textField
            val keyboardOptions = options.copy(imeAction = ImeAction.Done)
            val onKeyboardAction: KeyboardActionScope.() -> Unit = remember(deferredCommit) { { deferredCommit() } }
            val keyboardActions = KeyboardActions(onKeyboardAction)
            val modifier1 = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
            val onValueChange = remember { { it: TextFieldValue ->
                textField.value = it
            }
            }
            TextField(value = textField2, onValueChange = onValueChange, modifier = modifier1, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once each time the dialog's text content enters
                // composition, which focuses the field when the dialog opens.
                focusRequester.requestFocus()
            }
        })
    }
}

/** A text control of a kitchen-sink section. */
@Composable
fun textInput(
    label: String,
    value: String?,
    onChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    KitchenSinkTextInput(label, value, onChange, keyboardOptions)
}
