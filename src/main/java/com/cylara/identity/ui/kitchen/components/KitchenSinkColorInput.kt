/*
 * Shows a clickable row for a color setting and, when the row is tapped, a dialog where the user
 * edits that color as hex text. Local state holds whether the dialog is open and the draft hex
 * string. The text field rewrites the draft, and the draft is parsed on each recomposition to
 * drive a preview swatch and an error flag. Update sends the draft to onChange and closes the
 * dialog, while Cancel and outside dismissal only close it.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.helpers.hexToColor
import com.cylara.identity.ui.kitchen.helpers.colorToHex

/**
 * A color picker that displays a hex color value and opens a dialog with a text field.
 *
 * @param title The title of the row and of the dialog.
 * @param colorValue The current color as an ARGB Long value.
 * @param onChange Callback invoked with the hex color string when the user confirms a new color.
 * @param subtitle Row subtitle text.
 * @param modifier Modifier for the row.
 */
@Composable
fun KitchenSinkColorInput(
    title: String,
    colorValue: Long,
    onChange: (String) -> Unit,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    var showDialog by remember { mutableStateOf(false) }
    // The draft starts as the hex form of the incoming color, but remember keeps that first value
    // on later recompositions, so the effect below refreshes it.
    var hexValue by remember { mutableStateOf(colorToHex(colorValue)) }

    // Keyed on the Color built from colorValue, so the draft is rewritten only when the incoming
    // color changes. A cancelled edit stays in the draft and reappears on the next open unless
    // colorValue has changed in the meantime.
    LaunchedEffect(Color(colorValue)) {
        hexValue = colorToHex(colorValue)
    }

    ComponentRow(
        title = title,
        subtitle = subtitle,
        modifier = modifier.clickable(
            onClick = { showDialog = true }
        ),
        trailing = KitchenSinkColorInputIcon
    )

    // The dialog exists only while showDialog is true, and every button and dismissal path sets it
    // back to false.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onChange(hexValue)
                        showDialog = false
                    },
                    content = KitchenSinkColorInputUpdateText
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showDialog = false },
                    content = KitchenSinkColorInputCancelText
                )
            },
            title = { Text(title) },
            text = {
                val parsedColor = hexValue.hexToColor()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The swatch previews the parsed draft and falls back to Color.Unspecified
                    // when hexToColor returns null.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(parsedColor ?: Color.Unspecified, shape = RectangleShape)
                    )

                    // isError only marks the field when the draft does not parse; Update still
                    // calls onChange with the raw draft text either way.
                    TextField(
                        value = hexValue,
                        onValueChange = { hexValue = it },
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .fillMaxWidth(),
                        label = KitchenSinkColorInputLabel,
                        isError = parsedColor == null
                    )
                }
            }
        )
    }
}
