/*
 * Declares the composable font-family source, plus a static composition local that falls back to
 * AndroidFontProvider when nothing provides one.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import com.cylara.identity.android.provider.AndroidFontProvider

/**
 * The font families the identity screens draw their text with.
 */
interface FontProvider {
    @Composable
    fun bodyFontFamily(): FontFamily

    @Composable
    fun brandFontFamily(): FontFamily
}

/**
 * Because the local is static, changing the provided value recomposes the whole provided subtree,
 * not only its readers.
 */
internal val LocalFontProvider = staticCompositionLocalOf<FontProvider> { AndroidFontProvider }
