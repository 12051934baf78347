/*
 * Cross-fades the tertiary button's content between the label and the loading indicator each time
 * the loading flag changes. All text styling is passed unchanged to TertiaryButtonAnimatedContent.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Declared on RowScope so it can be called from the Button content lambda in
 * IdentityTertiaryButton; the row scope itself is not used in the body.
 */
@Composable
internal fun RowScope.TertiaryButtonRowContent(
    loading: Boolean,
    indicatorColor: Color,
    text: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int
) {
    // Each change of loading fades the new content in while the old content fades out, both
    // centered in the same box, so they overlap briefly. The lambda's isLoading, not the outer
    // loading, is passed down so the outgoing frame keeps showing its old branch.
    AnimatedContent(
        targetState = loading,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center
    ) { isLoading ->
        TertiaryButtonAnimatedContent(
            indicatorColor =indicatorColor,
            text = text,
            fontSize =fontSize,
            fontWeight =fontWeight,
            letterSpacing =letterSpacing,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            loading =isLoading
        )
    }
}
