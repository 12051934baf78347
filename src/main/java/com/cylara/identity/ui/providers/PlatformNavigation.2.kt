package com.cylara.identity.ui.providers

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Defaults to null, so a reader outside any provider gets null rather than an exception.
 */
public val PlatformNavigationLocal: ProvidableCompositionLocal<Any?> =
  compositionLocalOf { null }
