package com.cylara.news.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app colours of the current theme, read by the composables through LocalNBCUColors.current.
 */
val LocalNBCUColors = staticCompositionLocalOf<NBCUColors> {
    error("NBCUColors read outside NBCULTheme")
}

/**
 * The app's Compose theme: the Material colour scheme for dark or light mode, the app typography,
 * and the app colours for the same mode.
 */
@Composable
fun NBCULTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    isRsnMarket: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()
    CompositionLocalProvider(LocalNBCUColors provides NBCUColors(colorScheme, darkTheme)) {
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}
