package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.cylara.identity.ui.components.IdentityPicker
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSize

/**
 * Shows the current value in a clickable row. Tapping it opens a DropdownMenu of the options,
 * or a dialog with an IdentityPicker when there are five or more options.
 *
 * @param size, the initially selected option object
 * @param options, a list of pairs, the first element is the option object
 * @param onChange, called when the value changes with the value
 * @param value, the text shown for the current value
 */
@Composable
fun KitchenSinkOptionPicker(
    size: KitchenSinkSize,
    options: List<Pair<KitchenSinkSize, String>>,
    onChange: (KitchenSinkSize) -> Unit,
    value: String,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }

    // Holds the dialog's pending choice; remember keeps the first size, so a later size passed in
    // does not reset it.
    var selectedSize by remember { mutableStateOf(size) }

    Box(modifier = modifier.fillMaxWidth()) {
        KitchenSinkClickable(title = "Size", subtitle = value, onClick = { expanded = true })

        // Fewer than five options use the dropdown, and five or more use the dialog; the two
        // checks share the same threshold so exactly one opens.
        if (expanded && options.size < 5) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {

                // Picking a dropdown item reports it at once and closes the menu, without touching
                // selectedSize.
                options.forEach { (it, label) ->
                    DropdownMenuItem(text = {
                        Text(label)
                    }, onClick = {
                        onChange(it)

                        expanded = false
                    })
                }
            }
        }
    }

    // The dialog sits outside the Box, so it is not anchored to the clickable row the way the
    // dropdown is.
    if (expanded && options.size >= 5) {
        // Dismissing by tapping outside closes the dialog but keeps the pending selectedSize for
        // the next opening, unlike the dismiss button.
        AlertDialog(onDismissRequest = { expanded = false }, confirmButton = {
            ElevatedButton(
                onClick = {
                    onChange(selectedSize)
                    expanded = false
                }
            ) {
                Text("OK")
            }

        }, dismissButton = {
            // Restores the initial selection before closing
            ElevatedButton(
                onClick = {
                    selectedSize = size
                    expanded = false
                }
            ) {
                Text("Cancel")
            }
        }, title = {
            Text("Size")
        }, text = {
            IdentityPicker(selectedSize, { selectedSize = it }, options)
        })
    }
}
