/*
 * Intercepts back presses on Android for an identity page and decides whether to navigate back,
 * close, or ask for confirmation. A remembered action reads the page type and navigation handler
 * and is registered through handleBackPress. On profile or shipping pages it only flips local
 * state that shows IdentityDropoutDialog.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.cylara.identity.ext.isProfileOrShippingPage
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.helpers.handleBackPress
import com.cylara.identity.ui.helpers.rememberNavigationHandler

@Composable
fun AndroidDropoutBackPressHandler(
    pageName: PageName
) {
    val navigationHandler = rememberNavigationHandler()
    // Held with remember, so an open dialog survives recomposition but is reset if this composable
    // leaves composition.
    var showExitDialog by remember { mutableStateOf(false) }

    val isProfileOrShippingFlow = pageName.isProfileOrShippingPage

    val onBackPressAction = remember(pageName, navigationHandler) {
        {
            // Leaving a profile or shipping page needs confirmation, so back only opens the exit
            // dialog there; elsewhere it goes back a screen, or closes from the first one.
            when {
                isProfileOrShippingFlow -> { showExitDialog = true }
                navigationHandler.navigator.canPop -> navigationHandler.navigateBack()
                else -> navigationHandler.onBack()
            }
        }
    }

    handleBackPress(true, onBackPressAction)

    // Both dismiss and confirm only clear the flag; the lambdas are remembered so the dialog
    // receives stable callbacks.
    if (showExitDialog) {
        val onDismiss = remember { { showExitDialog = false } }
        val onConfirmRemember = remember { { showExitDialog = false } }
        IdentityDropoutDialog(
            pageName = pageName,
            onDismiss = onDismiss,
            onConfirm = onConfirmRemember
        )
    }
}
