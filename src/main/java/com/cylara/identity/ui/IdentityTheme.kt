/*
 * Builds the identity UI theme from an IdentityUIConfig and makes it available to the composables
 * below it. Hex strings from the config become colors, the link-underline flag and a button shape
 * are derived, and all three are provided through composition locals. Inside that provider a
 * Material 3 light color scheme is built from IdentityTheme.colors. Every typography style is
 * copied with the given font family and zero letter spacing before MaterialTheme wraps the
 * content.
 */
package com.cylara.identity.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ui.config.IdentityUIConfig
import com.cylara.identity.ui.helpers.hexToColorLong

/**
 * Reading any of these locals outside an IdentityTheme throws, because their default factories
 * call error.
 */
val LocalIdentityColors = compositionLocalOf<IdentityColors> {
    error("No Identity Colors provided")
}
val LocalIdentityBooleans = compositionLocalOf<IdentityBooleans> {
    error("No Identity Colors provided")
}
val LocalIdentityShapes = compositionLocalOf<IdentityShapes> {
    error("No Identity shapes provided")
}

@Composable
fun IdentityTheme(
    config: IdentityUIConfig,
    fontFamily: FontFamily,
    rounded: Boolean,
    content: @Composable () -> Unit
) {
    // Only the primary, gradient, button and link colors come from the config; the surface, text
    // and error colors read later are not set here.
    val identityThemeColors = IdentityColors(
        primaryColor = config.colors.primaryColor.hexToColorLong(),
        gradientBackgroundStartColor = config.colors.gradientBackgroundStartColor.hexToColorLong(),
        gradientBackgroundEndColor = config.colors.gradientBackgroundEndColor.hexToColorLong(),
        buttonColor = ButtonColors(
            containerColor = config.colors.buttonColors.enabledBackgroundColor.hexToColorLong(),
            contentColor = config.colors.buttonColors.enabledTextColor.hexToColorLong(),
            disabledContainerColor = config.colors.buttonColors.disabledBackgroundColor.hexToColorLong(),
            disabledContentColor = config.colors.buttonColors.disabledTextColor.hexToColorLong(),
        ),
        linkColor = IdentityColors.ColorWithGradientOption(
            color = config.colors.linkColor.color.hexToColorLong(),
            onGradient = config.colors.linkColor.onGradient.hexToColorLong(),
        )
    )
    // Only the link-underline flag is carried over; pillButtons is used below to pick the button
    // shape instead.
    val identityThemeBooleans = IdentityBooleans(
        linkUnderlines = config.booleans.linkUnderlines
    )
    // pillButtons takes priority over rounded. With both true the buttons are circular, rounded
    // alone gives 4 dp corners, and neither gives square corners.
    val shape = when {
        config.booleans.pillButtons -> {
            CircleShape
        }
        rounded -> {
            RoundedCornerShape(4.dp)
        }
        else -> {
            RectangleShape
        }
    }
    // The chosen shape applies only to buttons; the other two shapes in IdentityShapes stay fixed.
    val identityShapes = IdentityShapes(buttonShape = shape)
    // The minimum interactive size is lowered to 24 dp from Material's default of 48 dp, so
    // controls can measure smaller than the usual touch target.
    CompositionLocalProvider(
        LocalIdentityColors provides identityThemeColors,
        LocalIdentityBooleans provides identityThemeBooleans,
        LocalIdentityShapes provides identityShapes,
        LocalMinimumInteractiveComponentSize provides 24.dp,
    ) {
        val colorScheme = IdentityTheme.colors.run {
            // Only these six scheme slots are set; lightColorScheme supplies its defaults for all
            // the others.
            lightColorScheme(
                primary = primaryColor,
                surface = surfaceColor,
                onSurface = textColor.color,
                error = errorColor.color,
                errorContainer = errorContainerColor,
                onErrorContainer = onErrorContainerColor,
            )
        }
        MaterialTheme(
            colorScheme = colorScheme,
            typography = MaterialTheme.typography.run {
                // MaterialTheme.typography is read before this MaterialTheme applies, so it is the
                // typography already in scope. Each style keeps its size and weight, and only
                // letter spacing and font family change.
                Typography(
                    displayLarge = displayLarge.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    displayMedium = displayMedium.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    displaySmall = displaySmall.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    headlineLarge = headlineLarge.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    headlineMedium = headlineMedium.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    headlineSmall = headlineSmall.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    titleLarge = titleLarge.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    titleMedium = titleMedium.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    titleSmall = titleSmall.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    bodyLarge = bodyLarge.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    bodyMedium = bodyMedium.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    bodySmall = bodySmall.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    labelLarge = labelLarge.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    labelMedium = labelMedium.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                    labelSmall = labelSmall.copy(letterSpacing = 0.sp, fontFamily = fontFamily),
                )
            },
            content = content
        )
    }
}
