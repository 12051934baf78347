/*
 * Default boolean overrides, false, false and true, used until IdentityContextProvider supplies
 * config.booleans.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.ui.config.IdentityUIBooleans

val LocalBooleanOverrides = compositionLocalOf { IdentityUIBooleans(false, false, true) }
