package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf

/**
 * Empty map by default: text is not overridden unless the host supplies a map.
 */
val LocalTextOverrides = compositionLocalOf<StringMap> { emptyMap() }
