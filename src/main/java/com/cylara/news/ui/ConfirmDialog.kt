/*
 * Shows a Material alert dialog with a title, a message, a confirm button and an optional dismiss
 * button, styled from app color resources and theme typography. The caller controls visibility:
 * the dialog only reports button taps through onConfirm and onDismiss and keeps no state of its
 * own.
 */
package com.cylara.news.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource

import com.cylara.news.ui.compose.theme.bodyModerateBold
import com.cylara.news.ui.compose.theme.title2
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    positiveButton: String,
    negativeButton: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Back presses and taps outside the dialog do nothing because onDismissRequest is empty, so
    // onDismiss fires only from the negative button.
    AlertDialog(
        backgroundColor = colorResource(id = R.color.alert_background),
        // Corner radius given as a percentage of the shape size
        modifier = Modifier
            .clip(RoundedCornerShape(16)),
        onDismissRequest = {},
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.title2,
                color = colorResource(id = R.color.greyscale011)
            )
        },
        text = {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyModerateBold,
                color = colorResource(id = R.color.greyscale007)
            )
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm() }
            ) {
                // Both buttons take their text color from the same color resource.
                Text(text = positiveButton, color = colorResource(id = R.color.alert_button_color))
            }
        },
        dismissButton = {
            if (negativeButton != null) {
                // With a null negativeButton this slot draws nothing, and only the confirm button
                // appears.
                TextButton(
                    onClick = { onDismiss() }
                ) {
                    Text(
                        text = negativeButton,
                        color = colorResource(id = R.color.alert_button_color)
                    )
                }
            }
        }
    )
}
