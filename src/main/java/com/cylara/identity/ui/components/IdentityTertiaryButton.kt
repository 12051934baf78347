@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.identity.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker

/**
 * A tertiary-styled button for subtle or supplementary actions.
 *
 * **Integration Logic:**
 * This component manages its visual state (on-gradient vs. flat contrast) by:
 * 1. Observing the [LocalGradientSurfaceChecker].
 * 2. If the button is not on a gradient, its container stays transparent; on a gradient it is tinted while pressed.
 *
 * @param text The string label displayed on the button.
 * @param onClick Callback fired when the button is pressed and [enabled] is true.
 * @param modifier Modifier for layout and styling.
 * @param fontSize Font size of the tertiary button text (default 14.sp).
 * @param fontWeight Weight of the tertiary button text.
 * @param letterSpacing Letter spacing of the tertiary button text.
 * @param lineHeight Line height of the tertiary button text.
 * @param overflow How visual overflow of the text is handled (default [TextOverflow.Clip]).
 * @param shape Corner shape of the button (default [RoundedCornerShape] 4.dp).
 * @param contentPadding Padding between the button boundary and its content.
 * @param enabled Whether the button is clickable (default true).
 * @param loading When true, shows a circular loading indicator instead of the text.
 * @param softWrap Whether the text breaks at soft line breaks (default true).
 * @param maxLines Maximum number of lines before text is vertically clipped (default [Int.MAX_VALUE]).
 * @param minLines Minimum number of lines for text reserved height (default 1).
 *
 * @see LocalGradientSurfaceChecker For background logic.
 */
@Composable
fun IdentityTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = IdentityTertiaryButtonDefaults.HorizontalPadding,
        vertical = IdentityTertiaryButtonDefaults.VerticalPadding
    ),
    enabled: Boolean = true,
    loading: Boolean = false,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    animationDurationMillis: Long = 1000,
) {
    // Read once per composition; a change in the provided value recomposes this button and
    // retargets both animations below.
    val isOnGradient = LocalGradientSurfaceChecker.current
    // Remembered so the same source survives recomposition; a new one each pass would lose the
    // pressed state mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Used for both text and loading indicator so they always share a color.
    val indicatorColor = IdentityTheme.colors.linkColor.color

    // Off a gradient the container is fully transparent in every state; on a gradient only a press
    // raises alpha to 0.15, otherwise 0.
    val targetAlpha = when {
        !isOnGradient -> Color.Transparent
        // Copying alpha onto transparent black gives a dark tint on press.
        isPressed -> Color.Transparent.copy(alpha = 0.15f)
        else -> Color.Transparent.copy(alpha = 0f)
    }

    // Animating the color rather than switching it fades the press tint in and out instead of
    // flashing.
    val overlayAlpha by animateColorAsState(targetValue = targetAlpha)
    // Elevation boost on press when not on a gradient
    val elevation by animateDpAsState(
        targetValue = if (isPressed && !isOnGradient) 4.dp else 0.dp
    )

    // Ripples are disabled so the alpha tint or elevation change is the only press feedback.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // Passing the same interaction source lets this button's presses drive the isPressed state
        // read above.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = overlayAlpha,
                contentColor = indicatorColor
            ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            TertiaryButtonRowContent(
                loading = loading,
                indicatorColor = indicatorColor,
                text = text,
                fontSize = fontSize,
                fontWeight = fontWeight,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
            )
        }
    }
}

object IdentityTertiaryButtonDefaults {
    val HorizontalPadding: Dp = 12.dp
    val VerticalPadding: Dp = 8.dp
}
