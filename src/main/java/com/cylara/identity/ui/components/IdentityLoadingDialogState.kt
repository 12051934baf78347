/*
 * Lists the four states the loading dialog reacts to; Success and Error carry the callback run
 * after closing.
 */
package com.cylara.identity.ui.components

sealed class IdentityLoadingDialogState {
    data object Idle : IdentityLoadingDialogState()
    data class Loading(val message: String?) : IdentityLoadingDialogState()
    data class Success(val message: String, val onDismiss: () -> Unit) : IdentityLoadingDialogState()
    data class Error(val message: String, val onDismiss: () -> Unit) : IdentityLoadingDialogState()
}
