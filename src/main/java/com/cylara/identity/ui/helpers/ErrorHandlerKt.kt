/*
 * Builds an ErrorHandler in composition from the current LocalStrings.
 */
@file:JvmName("ErrorHandlerKt")

package com.cylara.identity.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel

@Composable
fun rememberErrorHandler(
    viewModel: SimpleEventDispatcherViewModel,
    errorSystem: ErrorSystem = ErrorSystem.IDM,
    errorType: ErrorType,
): ErrorHandler {
    val strings = LocalStrings.current
    // The remember call has no keys, so the first handler is kept. Later changes to strings,
    // viewModel, errorSystem or errorType are not picked up.
    return remember {
        ErrorHandler(strings, viewModel, errorSystem, errorType)
    }
}
