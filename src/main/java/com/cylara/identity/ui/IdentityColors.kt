package com.cylara.identity.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The colors of the identity screens: the host app's brand colors, plus fixed ones for surfaces,
 * text and errors.
 */
class IdentityColors(
    val primaryColor: Color,
    val gradientBackgroundStartColor: Color,
    val gradientBackgroundEndColor: Color,
    val buttonColor: ButtonColors,
    val linkColor: ColorWithGradientOption,
) {
    /**
     * These fixed colors do not follow the host app's brand colors.
     */
    val surfaceColor = Color.White
    /**
     * onGradient is the variant for content on the gradient background.
     */
    val textColor = ColorWithGradientOption(color = Color(0xFF1F1F1F), onGradient = Color.White)
    val errorColor = ColorWithGradientOption(color = Color(0xFFB3261E), onGradient = Color(0xFFF2B8B5))
    val errorContainerColor = Color(0xFFF9DEDC)
    val onErrorContainerColor = Color(0xFF410E0B)

    /**
     * onGradient is used where the content sits on the gradient background.
     */
    class ColorWithGradientOption(val color: Color, val onGradient: Color)
}

/** Switches of the identity screens' look. */
class IdentityBooleans(val linkUnderlines: Boolean)

/**
 * The identity theme's values for the content inside IdentityTheme.
 */
object IdentityTheme {
    val colors: IdentityColors
        /**
         * Each getter reads the value from the nearest provider in the composition, so it only
         * works inside composable code.
         */
        @Composable @ReadOnlyComposable get() = LocalIdentityColors.current

    val booleans: IdentityBooleans
        @Composable @ReadOnlyComposable get() = LocalIdentityBooleans.current

    val shapes: IdentityShapes
        @Composable @ReadOnlyComposable get() = LocalIdentityShapes.current
}
