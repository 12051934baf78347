/*
 * Draws loading indicators that carry the IdentityLoadingIndicator test tag.
 * AnimatedCircularIndicator draws an open arc once on a Canvas, then spins the whole canvas
 * through a graphics layer. An infinite transition drives the rotation angle from 0 to 360 degrees
 * every 500 ms. LoadingIndicatorOfSize reserves space with an empty Box through
 * LoadingIndicatorContent.
 */
package com.cylara.identity.ui.components.internal

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.cylara.identity.ui.modifier.testTag

@Composable
fun AnimatedCircularIndicator(
    color: Color,
    size: Float = 24f,
    gapRatio: Float = 0.1f,
    modifier: Modifier = Modifier,
) {
    val rotationAnimationTransition =
        rememberInfiniteTransition()

    // Linear easing with Restart keeps the speed even, and 360 degrees looks the same as 0, so the
    // jump back shows no seam.
    val angle by rotationAnimationTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The gap is a fraction of the full circle; the arc covers the rest
    val gapAngle = gapRatio.coerceIn(0f, 1f) * 360f

    // Example: the default gapRatio of 0.1 gives a 36 degree gap and a 324 degree arc. A ratio
    // above 1 clamps to a sweep of 0, so no arc shows.
    val sweepAngle = 360f - gapAngle

    Canvas(
        modifier = modifier.size(size.dp)
            .graphicsLayer { rotationZ = angle }
            .testTag("IdentityLoadingIndicator")
    ) {

        // The stroke stays 2 dp wide whatever the size, and the arc starts at the 3 o'clock
        // position.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = sweepAngle,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}

@Composable
fun LoadingIndicatorOfSize(size: Float) {
    LoadingIndicatorContent(
        modifier = Modifier
            .size(size.dp)
    )
}

@Composable
fun LoadingIndicatorContent(modifier: Modifier) {
    // The Box has no content, so it only takes up the given size and carries the test tag.
    Box(
        modifier = modifier.testTag("IdentityLoadingIndicator"),
    )
}
