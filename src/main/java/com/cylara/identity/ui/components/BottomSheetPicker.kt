/*
 * Shows a modal bottom sheet where the user scrolls through options in a picker and then confirms
 * or cancels. Picker changes only update a local draft value, and the caller's onSelect sees that
 * value only after Confirm. Every close path goes through dismiss. It animates the sheet away
 * first, then calls onDismiss, and then calls onSelect when the close was a confirmation.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.components.input.DropDownValue
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import kotlinx.coroutines.launch

@Composable
fun BottomSheetPicker(
    visible: Boolean,
    selectedValue: Any?,
    options: List<DropDownValue<*>>,
    onDismiss: () -> Unit,
    onSelect: (value: Any?) -> Unit
) {
    // Button labels come from the localized strings provider.
    val strings = LocalStrings.current
    // Coroutine scope for showing/hiding BottomSheet
    val coroutineScope = rememberCoroutineScope()

    // Accepting every requested state change means gestures can always move or hide the sheet.
    val modalBottomSheetState = rememberModalBottomSheetState(
        confirmValueChange = { _ -> true }
    )

    // We use a simple state to track the selected value
    var selectedValueState by remember(visible, selectedValue) { mutableStateOf(selectedValue) }

    // Hides the sheet, then dismisses it and, when confirmed, reports the selection
    fun dismiss(select: Boolean) {
        // invokeOnCompletion fires once the job ends, whether hide() finished or was cancelled.
        // That way onDismiss runs after the animation instead of cutting it short.
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }.invokeOnCompletion {
            onDismiss()

            // We update the selectedValue after the BottomSheet has hidden
            if (select) {
                // Reads the state at completion time, so it reports the last value picked in
                // IdentityPicker. For example, if the user scrolls from A to C and then confirms,
                // the call is onSelect(C).
                onSelect(selectedValueState)
            }
        }
    }

    // Setting visible to false removes the sheet. Because visible is a remember key, the next
    // opening starts the draft again from selectedValue.
    if (visible) {
        // Back presses and taps outside the sheet route here and close it without selecting.
        ModalBottomSheet(
            onDismissRequest = {
                dismiss(false)
            },
            modifier = Modifier.testTag("BottomSheetPicker"),
            sheetState = modalBottomSheetState,
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel discards the draft: onSelect is not called, and the caller's value
                    // stays unchanged.
                    TextButton(
                        onClick = {
                            dismiss(false)
                        },
                        modifier = Modifier.testTag("BottomSheetPicker/Cancel")
                    ) {
                        Text(
                            text = strings.dataInput.bottomSheetPicker.cancel,
                            fontSize = 14.sp
                        )
                    }

                    // Confirm passes true, so the draft reaches onSelect after onDismiss.
                    TextButton(
                        onClick = {
                            dismiss(true)
                        },
                        modifier = Modifier.testTag("BottomSheetPicker/Confirm")
                    ) {
                        Text(
                            text = strings.dataInput.bottomSheetPicker.confirm,
                            fontSize = 14.sp
                        )
                    }
                }

                IdentityPicker(
                    value = selectedValueState,
                    onValueChange = {
                        selectedValueState = it
                    },
                    options = options.map { it.value to it.title },
                    id = "BottomSheetPicker/Picker"
                )
            }
        )
    }
}
