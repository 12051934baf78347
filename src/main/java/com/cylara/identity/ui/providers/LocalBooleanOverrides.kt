package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf

/**
 * Empty map by default: no boolean is overridden unless the host supplies a map.
 */
val LocalBooleanOverrides = compositionLocalOf<BooleanMap> { emptyMap() }
