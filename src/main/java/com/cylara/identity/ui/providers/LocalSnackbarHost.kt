/*
 * Nullable snackbar host: null unless an ancestor provides a SnackbarHostState, and
 * IdentityContextProvider provides none.
 */
package com.cylara.identity.ui.providers

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

val LocalSnackbarHost = compositionLocalOf<SnackbarHostState?> { null }
