/*
 * Draws a three-dot loading indicator whose dots pulse in size and opacity one after another.
 * IdentityLoadingIndicator runs one repeating alpha animation per dot, staggered by position, and
 * hands each value to LoadingBox, which only paints a filled circle. The same alpha drives both a
 * dot's color and its scale.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.touchlab.composeanimations.value.animator.animateValuesAsState

/**
 * size is a plain Float read as dp, so the default 12f gives a 12 dp circle.
 */
@Composable
fun LoadingBox(
    modifier: Modifier,
    size: Float,
    color: Color,
) {
    Box(
        modifier = modifier
            .size(size.dp)
            .background(color = color, shape = CircleShape)
    )
}

@Composable
fun IdentityLoadingIndicator(
    color: Color = LocalContentColor.current,
    size: Float = 12f,
    modifier: Modifier = Modifier,
) {
    val indices = 0..2
    // Each dot runs the same pulse, shifted by 150 ms per position.
    val alphas = indices.map { index ->
        animateValuesAsState(
            floatArrayOf(0.5f, 1f, 0.5f),
            index * 150L,
            infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing)
            )
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        indices.forEach { i ->
            val alpha = alphas[i].value
            // Scale maps alpha 0.5 to (2 + 8) / 12 ≈ 0.83 and alpha 1 to 12 / 12 = 1, so a dot
            // reaches full size as it reaches full opacity.
            LoadingBox(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .scale((4f * alpha + 8f) / 12f),
                size = size,
                color = color.copy(alpha = alpha)
            )
        }
    }
}
