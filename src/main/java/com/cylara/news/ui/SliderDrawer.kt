/*
 * Draws a slider track as a DrawScope function. It draws a full-width inactive line through the
 * vertical centre, then an active line from the left edge to the point that matches the slider's
 * current value.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.news.ui

import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class SliderDrawer(
    private val inactiveTrackColor: Color,
    private val trackStrokeWidth: Float,
    private val sliderState: SliderState,
    private val activeTrackColor: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val yCenter = drawScope.size.height / 2
        drawScope.drawLine(
            color = inactiveTrackColor,
            start = Offset(0f, yCenter),
            end = Offset(drawScope.size.width, yCenter),
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round
        )

        val range = sliderState.valueRange
        val start = range.start
        // min holds the span of the value range, that is, end minus start.
        val min = range.endInclusive - start

        // A zero span gives a ratio of 0 instead of dividing by zero. For example, range 0..10,
        // value 2.5 and width 200px give a ratio of 0.25 and x = 50.
        val ratio = if (min == 0f) 0f
        else ((sliderState.value.coerceIn(start, range.endInclusive) - start) / min).coerceIn(0f, 1f)
        val x = drawScope.size.width * ratio

        drawScope.drawLine(
            color = activeTrackColor,
            start = Offset(0f, yCenter),
            end = Offset(x, yCenter),
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Round
        )
    }
}
