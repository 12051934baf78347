/*
 * Shows a two-button alert with the localized dropout texts. Confirming launches an SDK logout
 * tagged with the page's event name, its page type name and a missing-required-fields sign-out
 * type, then calls onConfirm. Dismissing only forwards to onDismiss.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.analytics.EventService
import com.cylara.identity.helpers.IdentityAlertDialog
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignOutType
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.providers.LocalStrings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun IdentityDropoutDialog(
    pageName: PageName,
    eventService: EventService = EventService,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // This scope is cancelled when the dialog leaves the composition, and a logout still running
    // in it is cancelled too.
    val scope: CoroutineScope = rememberCoroutineScope()
    val navigationHandler: NavigationHandler = rememberNavigationHandler()
    val strings = LocalStrings.current
    // Remembered so the dialog gets the same lambda across recompositions until one of the four
    // keys changes.
    val handleDropoutConfirm: () -> Unit =
        remember(scope, pageName, navigationHandler, eventService) {
            {
                // Signs the user out because required fields were left incomplete.
                scope.launch {
                    SharedIdentitySDK.logout(
                        pageName.pageEventName,
                        pageName.pageType.pageTypeEventName,
                        "None",
                        SignOutType.MissingRequiredFields,
                    )
                }
                // Runs as soon as launch returns, so the caller is notified before the logout has
                // finished.
                onConfirm()
            }
        }
    IdentityAlertDialog(
        title = strings.dropoutDialog.title,
        message = strings.dropoutDialog.description,
        positiveText = strings.dropoutDialog.positiveButton,
        negativeText = strings.dropoutDialog.negativeButton,
        onConfirm = handleDropoutConfirm,
        onDismissRequest = onDismiss,
    )
}
