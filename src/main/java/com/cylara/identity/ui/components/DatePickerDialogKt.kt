/*
 * Shows a Material 3 date picker in a dialog while showDialog is true, driven by a DatePickerState
 * that the caller owns. Confirm passes the state's selected millis to onDateSelected and then
 * calls onDismiss. Cancel calls only onDismiss. The dialog never hides itself, so the caller must
 * set showDialog to false in onDismiss.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Material 3 date picker dialog with "Ok"/"Cancel" footer actions.
 * Nothing is shown unless [showDialog] is true; the picker state is owned by the caller.
 */
@ExperimentalMaterial3Api
@Composable
internal fun MaterialDatePickerDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    state: DatePickerState,
    onDateSelected: (Long?) -> Unit,
) {
    if (!showDialog) return

    // A dismiss request from the dialog runs this empty lambda, so the dialog can only be closed
    // through the two footer buttons.
    val onDismissRequest = remember { {} }
    DatePickerDialog(
        modifier = Modifier.testTag("DatePicker"),
        onDismissRequest = onDismissRequest,
        confirmButton = {
            val onConfirm =
                remember(state, onDismiss, onDateSelected) {
                    {
                        // The date is delivered before onDismiss runs, so the caller has the
                        // selection before it hides the dialog; the button is enabled only when
                        // this value is non-null.
                        onDateSelected(state.selectedDateMillis)
                        onDismiss()
                    }
                }
            Button(
                modifier = Modifier.testTag("DatePicker/Confirm"),
                enabled = state.selectedDateMillis != null,
                onClick = onConfirm,
            )
            {
                Text(
                    text = "Ok",
                )
            }
        },
        dismissButton = {
            val onCancel =
                remember(onDismiss) {
                    {
                        onDismiss()
                    }
                }
            Button(
                modifier = Modifier.testTag("DatePicker/Cancel"),
                onClick = onCancel,
            ) {
                Text(
                    text = "Cancel",
                )
            }
        },
    ) {
        // With the mode toggle off, the picker stays in calendar mode and offers no switch to text
        // entry.
        DatePicker(state = state, showModeToggle = false)
    }
}
