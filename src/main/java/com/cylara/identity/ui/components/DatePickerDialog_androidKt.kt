/*
 * Forwards all four arguments unchanged to MaterialDatePickerDialog, so on Android this dialog
 * behaves exactly as that composable defines.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Actual implementation of datePickerDialog for Android using Material 3 DatePicker.
 */
@ExperimentalMaterial3Api
@Composable
internal fun datePickerDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    state: DatePickerState,
    onDateSelected: (Long?) -> Unit,
) {
    MaterialDatePickerDialog(showDialog, onDismiss, state, onDateSelected)
}
