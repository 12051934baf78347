package com.cylara.identity.ui.screens.passkey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.viewmodels.base.PasskeyViewModel

/**
 * Passkey creation success screen.
 *
 * Displays success confirmation after successful passkey creation.
 * Uses shared BasePasskeyScreenContent composable for consistent layout and structure.
 */
class CreatePasskeySuccessScreen : IdentityScreen(
    pageName = PageName.CREATE_PASSKEY_SUCCESS
) {

    @Composable
    override fun Content() {
        // The view model is used only for the shown callback and the test tag; no passkey work
        // runs on this screen.
        val passkeyViewModel: PasskeyViewModel = rememberViewModel()
        val navHandler = rememberNavigationHandler()

        val strings = LocalStrings.current
        val passkeyStrings = strings.passkeyCreated

        // Click handler for success button
        val handleSuccessClick: () -> Unit = remember(passkeyViewModel, navHandler, this) {
            {
                // Here this is the screen instance, so the navigation handler is told which screen
                // reported success.
                navHandler.navigateNext(pageName, null, null)
            }
        }

        // Use shared BasePasskeyScreenContent composable
        BasePasskeyScreenContent(
            strings = passkeyStrings,
            inProgress = false, // Always false for success screen
            primaryButtonClickListener = handleSuccessClick,
            altButtonClickListener = remember { {} },
            modifier = Modifier.screenTestTag(passkeyViewModel)
        )

        // Keyed on Unit, so onScreenShown runs once when this screen enters composition, not again
        // on recomposition.
        LaunchedEffect(Unit) {
            passkeyViewModel.trackPageView()
        }
    }
}
