/*
 * Draws one segment of an hourly area chart: a quadratic curve across the canvas, a gradient fill
 * under it, a stroke along it and a two-layer dot at its midpoint. Each height fraction maps to y
 * as canvasHeight minus fraction times canvasHeight, so 1 is the top edge and 0 is the bottom.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class HourlyGradientCanvas(val tempWidthBy5: Float, val tempYBy5: Float, val tempYBy3: Float, val prefix: Float, val searchByRoutes: LinearGradient, val preferredChoice: Long, val contentPadding: Long, val preference: Long): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        with(drawScope) {
            val strokeWidth = 4.dp.toPx()
            // The left edge sits halfway between the tempYBy5 and tempWidthBy5 heights. With
            // height 100, tempYBy5 0.4 and tempWidthBy5 0.6, this gives (60 + 40) / 2 = 50.
            val p0 = Offset(0f, (canvasHeight - tempYBy5 * canvasHeight + (canvasHeight - tempWidthBy5 * canvasHeight)) / 2)
            // p1 is only the control point, so the curve bends toward it without passing through
            // it. Its x is the centre shifted left by half of prefix dp.
            val p1 = Offset((canvasWidth - prefix.dp.toPx()) / 2, canvasHeight - tempWidthBy5 * canvasHeight)
            val p2 = Offset(canvasWidth, (canvasHeight - tempWidthBy5 * canvasHeight + (canvasHeight - tempYBy3 * canvasHeight)) / 2)
            val fillPath = Path().apply {
                moveTo(p0.x, p0.y)
                quadraticTo(p1.x, p1.y, p2.x, p2.y)
                // Going down the right edge, along the bottom and back up closes the shape, so the
                // brush fills everything below the curve.
                lineTo(canvasWidth, canvasHeight)
                lineTo(p0.x, canvasHeight)
                lineTo(p0.x, p0.y)
            }
            drawPath(
              path = fillPath,
              brush = searchByRoutes
            )

            // Draw the stroke line
            val strokePath = Path().apply {
                moveTo(p0.x, p0.y)
                quadraticTo(p1.x, p1.y, p2.x, p2.y)
            }
            drawPath(
              path = strokePath,
              color = Color(preferredChoice.toULong()),
              style = Stroke(width = strokeWidth)
            )

            // Point on the curve at t = 0.5
            val pinCenter = lerp(lerp(p0, p1, 0.5f), lerp(p1, p2, 0.5f), 0.5f)

            val pinRadius = 6.dp.toPx()

            // Gradient dot at the curve's midpoint
            drawCircle(
              brush = Brush.radialGradient(
                colors = listOf(Color(contentPadding.toULong()), Color(preference.toULong())),
                center = pinCenter,
                radius = pinRadius
              ),
              radius = pinRadius,
              center = pinCenter,
              style = Fill
            )

            // Inner dot
            val innerRadius = 4.dp.toPx()
            // This is drawn after the 6 dp gradient dot, so the 4 dp white dot sits on top and
            // leaves a 2 dp gradient ring.
            drawCircle(
              color = androidx.compose.ui.graphics.Color.White,
              radius = innerRadius,
              center = pinCenter
            )
        }
    }
}
