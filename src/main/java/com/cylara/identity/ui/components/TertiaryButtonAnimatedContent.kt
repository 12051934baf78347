/*
 * Draws one frame of the tertiary button's content, either a progress indicator or the styled
 * label, chosen by the loading flag it receives.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.cylara.identity.ui.components.internal.AnimatedCircularIndicator

/**
 * Declared on AnimatedContentScope, so it can only be called from inside an AnimatedContent
 * content lambda, as TertiaryButtonRowContent does.
 */
@Composable
internal fun AnimatedContentScope.TertiaryButtonAnimatedContent(
    indicatorColor: Color,
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    loading: Boolean
) {
    // Here loading is the state of this particular animated frame, so during a transition the
    // outgoing and incoming frames can take different branches.
    if (loading) {
        AnimatedCircularIndicator(indicatorColor)
    } else {
        // The label takes its color from the surrounding content color, not from indicatorColor,
        // and its decoration is always turned off.
        Text(
            text = text,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            textDecoration = TextDecoration.None,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines
        )
    }
}
