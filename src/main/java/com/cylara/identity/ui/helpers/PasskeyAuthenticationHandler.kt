/*
 * Bridges a passkey view model's state flow to the UI. On success it clears the error and advances
 * with the navigation handler. On error it shows the message, and the returned state tells whether
 * loading is in progress.
 */
package com.cylara.identity.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.state.State as IdentityState

@Composable
public fun passkeyAuthenticationHandler(
    pageName: PageName,
    model: PasskeyAuthenticationViewModel,
    clearError: () -> Unit,
    showError: (String) -> Unit
): State<Boolean> {
    val handler = rememberNavigationHandler()
    val state = model.state.collectAsStateWithLifecycle()

    // Restarts on every new state value. A null error shows an empty string, and any other state,
    // Loading included, clears the error.
    LaunchedEffect(state.value) {
        when (val current = state.value) {
            is IdentityState.Success -> {
                clearError()
                handler.navigateNext(pageName, null, null)
            }

            is IdentityState.Error<*> -> showError(current.error?.toString().orEmpty())
            else -> clearError()
        }
    }

    // Readers recompose only when the loading flag flips.
    val isLoading = remember {
        derivedStateOf { state.value is IdentityState.Loading }
    }
    return isLoading
}
