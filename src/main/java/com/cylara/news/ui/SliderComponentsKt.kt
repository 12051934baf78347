/*
 * Supplies custom thumb and track pieces for a Material 3 slider; the opt-in covers the
 * experimental SliderState API. Thumb watches its interaction source for presses and drags,
 * shrinks its height while any is active, and draws a shadowed circle in the enabled or disabled
 * thumb color. Track converts its stroke width to pixels and draws through a remembered
 * SliderDrawer built from the slider state and colors.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.news.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun Thumb(
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    colors: SliderColors,
    enabled: Boolean = true,
    activeSize: DpSize
) {
    // Snapshot list, so adding or removing an interaction triggers recomposition of the size
    // below.
    val interactions: MutableList<Interaction> = remember { mutableStateListOf() }
    LaunchedEffect(interactionSource) {
        // Each end event removes the exact start event it refers to, so an overlapping press and
        // drag must both end before the thumb regains full size; collection restarts if the
        // interaction source changes.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }
    // While pressed or dragged, the thumb is drawn at half its width in height
    val size = if (interactions.isEmpty()) {
        activeSize
    } else {
        // For example, a 20 by 20 dp activeSize becomes 20 by 10 dp.
        activeSize.copy(height = activeSize.width / 2)
    }
    Spacer(
        modifier
            .size(size.width, size.height)
            .hoverable(interactionSource = interactionSource)
            .shadow(2.dp, CircleShape, clip = false)
            .background(
                color = if (enabled) colors.thumbColor else colors.disabledThumbColor,
                shape = CircleShape
            )
    )
}

@Composable
fun Track(
    sliderState: SliderState,
    modifier: Modifier,
    trackStrokeWidth: Dp,
    colors: SliderColors
) {
    // Depends on density, so the value changes when LocalDensity does and the drawer below is
    // rebuilt.
    val trackStrokeWidthPx = with(LocalDensity.current) { trackStrokeWidth.toPx() }
    val inactiveTrackColor = colors.inactiveTrackColor
    val activeTrackColor = colors.activeTrackColor

    // The keys cover every input, so a new SliderDrawer is made only when a color, the stroke
    // width or the state instance changes.
    val sliderDrawer = remember(inactiveTrackColor, trackStrokeWidthPx, sliderState, activeTrackColor) {
        SliderDrawer(
            activeTrackColor = activeTrackColor,
            trackStrokeWidth = trackStrokeWidthPx,
            sliderState = sliderState,
            inactiveTrackColor = inactiveTrackColor
        )
    }
    Canvas(
        modifier,
        sliderDrawer
    )
}
