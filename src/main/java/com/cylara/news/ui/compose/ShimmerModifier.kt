/*
 * Gives a loading placeholder a shimmer by painting its background in a color that swings between
 * two greyscale resources. The modifier is built through composed, so each element it is applied
 * to gets its own remembered transition and size. The color is read on every frame of the
 * transition, which keeps the background redrawing for as long as the element stays composed.
 */
package com.cylara.news.ui.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import com.veldato.nbcots.nbcphiladelphia.android.R

fun Modifier.shimmerEffect(): Modifier = this.composed {

	var size by remember { mutableStateOf(IntSize.Zero) }

	val transition = rememberInfiniteTransition(label = "shimmer\u221e")

	val startColor = colorResource(id = R.color.greyscale002)
	val endColor = colorResource(id = R.color.greyscale003)

	// The tween runs one second each way and Reverse bounces back, so a full cycle from the first
	// grey to the second and back takes two seconds. Linear easing keeps the color change at a
	// steady rate.
	val brush by transition.animateColor(
		initialValue = startColor,
		targetValue = endColor,
		animationSpec = infiniteRepeatable(
			animation = tween(1000, easing = LinearEasing),
			repeatMode = RepeatMode.Reverse
		),
	)

	background(SolidColor(brush))
		.onGloballyPositioned { size = it.size }
}

/** The shimmer of a loading placeholder, on top of [modifier]. */
fun applyShimmer(modifier: Modifier): Modifier = modifier.shimmerEffect()
