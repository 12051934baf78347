/*
 * Nullable local: readers get null outside IdentityContextProvider, which supplies the caller's
 * state machine.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine

val LocalNavigationStateMachine =
    compositionLocalOf<ComposeNavigationStateMachine?> { null }
