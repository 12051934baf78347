package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf

/**
 * Empty map by default: no image is replaced unless the host supplies a map.
 */
val LocalImageOverrides = compositionLocalOf<DrawableResourceMap> { emptyMap() }
