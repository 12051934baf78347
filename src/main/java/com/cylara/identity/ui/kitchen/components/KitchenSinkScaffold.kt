/*
 * Wraps caller content in a rounded surface that is either a gradient or plain white, chosen by a
 * flag, and animates between the two when the flag changes. Tapping anywhere in the wrapper forces
 * focus to clear.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import com.cylara.identity.ui.components.IdentityGradientSurface

@Composable
internal fun SurfaceWrapper(useGradient: Boolean, modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    val focusManager = LocalFocusManager.current
    // Remembered so the clickable keeps one interaction source across recompositions; with
    // indication null, the tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable goes on the animated container, while the caller's modifier is applied to
    // whichever surface is inside it.
    AnimatedContent(
        targetState = useGradient,
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(focusManager) {
                { focusManager.clearFocus(true) }
            }
        ),
        transitionSpec = remember {
            {
                // The incoming surface fades in while growing from 75% scale, as the outgoing one
                // fades out while shrinking to 75%, both at the same time.
                fadeIn() + scaleIn(initialScale = 0.75f) togetherWith fadeOut() + scaleOut(targetScale = 0.75f)
            }
        }
    ) { itemValue ->
        if (itemValue) {
            // The clip keeps the gradient inside the same 4 percent corner rounding that the white
            // branch uses.
            IdentityGradientSurface(
                modifier = modifier.clip(RoundedCornerShape(4))
            ) { Box { content() } }
        }
        else {
            Box(
                modifier = modifier
                    .background(color = Color.White, RoundedCornerShape(4))
            ) { content() }
        }
    }
}
