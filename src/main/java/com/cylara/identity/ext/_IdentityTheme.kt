/*
 * Wraps content in IdentityTheme, using the body font family from the font provider of the current
 * composition.
 */
package com.cylara.identity.ext

import androidx.compose.runtime.Composable

import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.config.IdentityUIConfig
import com.cylara.identity.ui.providers.LocalFontProvider

@Composable
internal fun ApplyIdentityTheme(
    config: IdentityUIConfig,
    enableAnimations: Boolean,
    content: @Composable () -> Unit
) {
    val fontProvider = LocalFontProvider.current
    IdentityTheme(config, fontProvider.bodyFontFamily(), enableAnimations, content)
}
