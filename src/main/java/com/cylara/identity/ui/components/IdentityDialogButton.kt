/*
 * Draws a text-only dialog button on top of a Material 3 Button with the ripple turned off.
 * Text-button colors tint the text with the theme's primary color, and the default padding comes
 * from IdentityTertiaryButtonDefaults. All text options are passed unchanged to the inner Text.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ui.IdentityTheme

/**
 * Clicks go straight to onClick. enabled, shape, padding and modifier are handed to Button, which
 * ignores clicks while disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdentityDialogButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    padding: PaddingValues = PaddingValues(
        horizontal = IdentityTertiaryButtonDefaults.HorizontalPadding,
        vertical = IdentityTertiaryButtonDefaults.VerticalPadding
    ),
    enabled: Boolean = true,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    // The interaction source is remembered so it stays the same across recompositions. It is
    // created here and not exposed, so callers cannot observe press or focus states.
    val source = remember { MutableInteractionSource() }
    val color = IdentityTheme.colors.primaryColor

    // A null ripple configuration turns the ripple off
    CompositionLocalProvider(
        LocalRippleConfiguration provides null
    ) {
        // textButtonColors gives a transparent container, so the button shows as colored text
        // only, with no ripple on press.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.textButtonColors(contentColor = color),
            contentPadding = padding,
            interactionSource = source,
        ) {
            // By default the text starts at one line and wraps with no line limit. The overflow
            // setting only takes effect once a caller lowers maxLines or turns softWrap off.
            Text(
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
