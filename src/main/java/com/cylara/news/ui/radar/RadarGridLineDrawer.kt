/*
 * Draw callback that places one vertical grid line across the draw area, at a horizontal position
 * scaled from an index within a float range and centred vertically.
 */
package com.cylara.news.ui.radar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.ranges.ClosedFloatingPointRange

class RadarGridLineDrawer(
    val index: Int,
    val range: ClosedFloatingPointRange<Float>,
    val length: Float,
    val color: Color,
    val strokeWidth: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Maps the index linearly onto the width, so range 0..10 with width 500 puts index 4 at
        // 200; indexes outside the range land off the area.
        val pos = scope.size.width * (index - range.start) / (range.endInclusive - range.start)
        // Vertically centred line of the given length
        val top = scope.center.y - length / 2
        // Translating first lets the line be drawn from the origin straight down by its length.
        scope.translate(pos, top) {
            drawLine(color = color, start = Offset.Zero, end = Offset(0f, length), strokeWidth = strokeWidth)
        }
    }
}
