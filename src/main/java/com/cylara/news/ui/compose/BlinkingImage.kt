/*
 * Shows a decorative image with no content description. When blink is true, its opacity pulses
 * forever between fully opaque and 0.3.
 */
package com.cylara.news.ui.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun BlinkingImage(
    painter: Painter,
    modifier: Modifier,
    scale: ContentScale,
    filter: BlendModeColorFilter,
    blink: Boolean,
) {
    // Created whether or not blink is set, so the transition keeps running and switching blink on
    // picks up its current alpha.
    val infiniteTransition = rememberInfiniteTransition()

    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000 / 2),
            repeatMode = RepeatMode.Reverse
        )
    )

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.graphicsLayer(
            alpha = if (blink) alpha else 1f
        ),
        contentScale = scale,
        colorFilter = filter
    )
}
