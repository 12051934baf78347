/*
 * Shows a Material 3 alert dialog with a text title, a message and two text buttons, each part
 * drawn by a small private composable. The dialog stays on screen while this composable is in
 * composition, so the caller hides it by no longer calling it.
 */
package com.cylara.identity.helpers

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun IdentityAlertDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The negative button reuses onDismissRequest, so to the caller a tap on it looks the same as
    // a back press or an outside tap.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            IdentityAlertDialogConfirm(positiveText, onConfirm)
        },
        dismissButton = {
            IdentityAlertDialogDismiss(negativeText, onDismissRequest)
        },
        title = {
            IdentityAlertDialogTitle(title)
        },
        text = {
            IdentityAlertDialogText(message)
        },
    )
}

@Composable
private fun IdentityAlertDialogConfirm(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text) }
}

@Composable
private fun IdentityAlertDialogDismiss(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text) }
}

@Composable
private fun IdentityAlertDialogTitle(text: String) {
    Text(text)
}

@Composable
private fun IdentityAlertDialogText(text: String) {
    Text(text)
}
