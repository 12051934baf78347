package com.cylara.identity.ui.providers

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes the whole subtree instead of tracking
 * readers.
 */
internal val LocalFontProvider = staticCompositionLocalOf<FontProvider> { defaultFontProvider }
