/*
 * Offers the user a chance to create a passkey or skip that step, and sends them to
 * CreatePasskeyErrorScreen when creation fails. The view model's state flow drives the screen:
 * Loading turns on the in-progress display, and an Error arriving after entry pushes the error
 * screen with the error and its error system. The primary button tracks its click and starts
 * creation with a platform passkey handler built from LocalPlatformDependencies. The alternate
 * link tracks its click and asks the navigation handler to move past this page, and a page view is
 * tracked once on entry.
 */
package com.cylara.identity.ui.screens.passkey

import com.cylara.identity.mparticle.params.ClickLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalPlatformDependencies
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.viewmodels.CreatePasskeyViewModel

class CreatePasskeyScreen : IdentityScreen(PageName.CREATE_PASSKEY) {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val factory = LocalPlatformDependencies.current

        val navigationHandler = rememberNavigationHandler()

        val viewModel: CreatePasskeyViewModel = rememberViewModel<CreatePasskeyViewModel>()
        // Keyed on the view model, so the platform handler is built once per view model and not on
        // every recomposition.
        val passkeyHandler = remember(viewModel) {
            factory.createPasskeyHandler(viewModel)
        }

        val passkeyState by viewModel.state.collectAsStateWithLifecycle()
        // State held when this screen entered composition; an Error already present then has
        // been shown before, so returning to this screen does not show it again.
        val entryState = remember { passkeyState }
        val strings = LocalStrings.current.createPasskey
        val isLoading = passkeyState is State.Loading

        val passkeyThunk: () -> Unit = remember(viewModel, passkeyHandler) {
            {
                viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_CREATE_YOUR_PASSKEY_BUTTON)
                viewModel.initialize(passkeyHandler)
            }
        }

        val thunk: () -> Unit = remember(viewModel, navigationHandler, this) {
            {
                viewModel.trackClickLocation(ClickLocation.CREATE_PASSKEY_MAYBE_LATER_LINK)
                navigationHandler.navigateNext(pageName, null, null)
            }
        }

        val screenModifier = Modifier.screenTestTag(viewModel)

        BasePasskeyScreenContent(
            modifier = screenModifier,
            strings = strings,
            inProgress = isLoading,
            primaryButtonClickListener = passkeyThunk,
            altButtonClickListener = thunk,
        )

        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Reacts to every change of the passkey state
        LaunchedEffect(passkeyState) {
            val current = passkeyState
            // The check is by reference, so a new Error instance still navigates even if it equals
            // the entry state; Loading, any other state or the entry Error itself do nothing.
            if (current is State.Error<*> && current !== entryState) {
                navigator.push(CreatePasskeyErrorScreen(current.error, current.errorSystem))
            }
        }
    }
}
