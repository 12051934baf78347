/*
 * Wraps content in a box painted with the theme's two-color diagonal gradient. The box groups its
 * children for accessibility traversal, takes taps and keeps content clear of system insets.
 * Descendants get the on-gradient text color as their default content color and read true from
 * LocalGradientSurfaceChecker.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.LocalContentColor

import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker

@Composable
internal fun IdentityGradientSurface(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit,
) {
    // Infinite coordinates resolve to the drawn width and height, so the gradient runs from the
    // bottom-left corner to the top-right corner at any size.
    val brush =
        Brush.linearGradient(
            colors =
                listOf(
                    IdentityTheme.colors.gradientBackgroundStartColor,
                    IdentityTheme.colors.gradientBackgroundEndColor,
                ),
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f),
        )
    // The background comes before safeDrawingPadding, so the gradient also fills behind the system
    // bars while only the content is inset. The empty tap detector consumes taps that reach the
    // surface.
    Box(
        modifier =
            modifier
                .background(brush)
                .semantics { isTraversalGroup = true }
                .pointerInput(Unit) { detectTapGestures {} }
                .safeDrawingPadding(),
        contentAlignment = contentAlignment,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides IdentityTheme.colors.textColor.onGradient,
            LocalGradientSurfaceChecker provides true,
        ) {
            content()
        }
    }
}
