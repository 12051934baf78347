package com.cylara.identity.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker

/*
 * ---------------------------------------
 * SECONDARY BUTTON
 * ---------------------------------------
 */

/**
 * A button representing a secondary action within the Identity UI system.
 *
 * **Integration Logic:**
 * This component picks its default container color (gradient vs. flat contrast) by:
 * 1. Observing the [LocalGradientSurfaceChecker].
 * 2. Using the gradient secondary color on a gradient surface and the secondary color otherwise.
 *
 * @param text The string label displayed on the button.
 * @param content Optional custom content passed on to [IdentityPrimaryButton].
 * @param onClick Callback fired when the button is pressed and [enabled] is true.
 * @param containerColor The background color for the button.
 * @param enabled Controls the [Button] enabled state for accessibility and input blocking.
 * @param fontWeight Custom font weight override. Defaults to [IdentitySecondaryButtonDefaults.fontWeight].
 * @param fontFamily Custom font family override.
 * @param fullWidth If true, expands the button horizontally to fill the parent container.
 * @param modifier Modifier for layout and styling.
 * @param contentPadding Padding between the button's edges and its content.
 * @param shape The [Shape] of the button. Defaults to the global [IdentityTheme.shapes.buttonShape].
 * @param colors Color properties for container and content states.
 * @param border Optional border for the button. Defaults to 1.dp width in the secondary content color,
 * at 12% alpha when disabled.
 *
 * @see LocalGradientSurfaceChecker For background logic.
 * @see IdentityPrimaryButton For the base implementation.
 */
@Composable
fun IdentitySecondaryButton(
    text: String,
    content: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    containerColor: Color = if (LocalGradientSurfaceChecker.current) {
        // Default values are evaluated at each call inside composition, so reading the composition
        // local here picks up the surface of the caller's position, not a fixed value.
        Color.White
    } else {
        IdentityTheme.colors.primaryColor
    },
    enabled: Boolean = true,
    fontWeight: FontWeight = IdentitySecondaryButtonDefaults.fontWeight,
    fontFamily: FontFamily? = null,
    fullWidth: Boolean = false,
    animationDurationMillis: Long = 1000,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: Shape = IdentityTheme.shapes.buttonShape,
    colors: ButtonColors = IdentitySecondaryButtonDefaults.colors(),
    border: BorderStroke? = BorderStroke(
        1.dp,
        if (enabled) {
            // This border default reads `enabled` from the same call because Kotlin evaluates
            // defaults left to right, so `enabled` must stay declared before `border`.
            IdentitySecondaryButtonDefaults.colors().contentColor
        } else {
            // Disabled state keeps the same hue and drops alpha to 0.12, so the outline fades with
            // the button instead of vanishing.
            IdentitySecondaryButtonDefaults.colors().contentColor.copy(alpha = 0.12f)
        }
    ),
) {
    // All behaviour is delegated, so this wrapper only supplies secondary defaults; any argument
    // added here must be forwarded or it is silently dropped.
    IdentityPrimaryButton(
        text = text,
        onClick = onClick,
        modifier = if (fullWidth) modifier.fillMaxWidth() else modifier,
        color = containerColor,
        debounceMillis = animationDurationMillis,
        border = border,
        contentPadding = contentPadding,
        colors = colors,
        iconContent = content,
        shape = shape,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        enabled = enabled,
    )
}

object IdentitySecondaryButtonDefaults {
    val fontWeight: FontWeight = FontWeight.Medium

    @Composable
    fun colors(): ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary)
}
