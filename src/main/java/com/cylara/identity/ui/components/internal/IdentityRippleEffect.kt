/*
 * Gives press feedback to the identity buttons. rememberIdentityRippleEffect keeps one effect per
 * color and collects its interaction source, starting a radius animation and a fade animation on
 * each press. The identityRippleEffect modifier draws a circle from those two values over the
 * content. A button must report through the effect's interactionSource for presses to reach it.
 */
package com.cylara.identity.ui.components.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlinx.coroutines.launch

/**
 * Press feedback of the identity buttons: a circle that grows from the centre and fades out.
 * Presses on [interactionSource] drive [radiusAnimation] and [alphaAnimation].
 */
class IdentityRippleEffect(val color: Color) {
    val interactionSource = MutableInteractionSource()
    val radiusAnimation = Animatable(0f)
    val alphaAnimation = Animatable(0f)
}

@Composable
internal fun rememberIdentityRippleEffect(color: Color): IdentityRippleEffect {
    // Keyed on color, so a new color makes a new effect, and the LaunchedEffect keyed on it
    // restarts collection.
    val effect = remember(color) { IdentityRippleEffect(color) }
    LaunchedEffect(effect) {
        effect.interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Press) {
                // Both animations run in parallel child coroutines. snapTo resets each one, so a
                // new press restarts them: the radius grows to 1 over 300 ms and the alpha falls
                // from 0.3 to 0 over 450 ms.
                launch {
                    effect.radiusAnimation.snapTo(0f)
                    effect.radiusAnimation.animateTo(1f, tween(300))
                }
                launch {
                    effect.alphaAnimation.snapTo(0.3f)
                    effect.alphaAnimation.animateTo(0f, tween(450))
                }
            }
        }
    }
    return effect
}

/** Draws [effect] over the content, clipped to its bounds. */
internal fun Modifier.identityRippleEffect(effect: IdentityRippleEffect): Modifier =
    drawWithContent {
        drawContent()
        clipRect(0f, 0f, size.width, size.height, ClipOp.Intersect) {
            // Radius is half the larger side times progress: on a 200 by 80 button at 0.5 it is 50
            // px. The clip keeps the circle within the bounds.
            drawCircle(effect.color, maxOf(size.width, size.height) / 2f * effect.radiusAnimation.value, alpha = effect.alphaAnimation.value)
        }
    }
