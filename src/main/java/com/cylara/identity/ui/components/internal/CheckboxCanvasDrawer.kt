/*
 * Draws a square checkbox on a Compose canvas. First comes a rounded box: either one full fill, or
 * an inset fill with a border stroke around it. Then a check stroke is traced partway along its
 * length by an animated progress value. CheckboxCanvasDrawer is a DrawScope function that reads
 * three color States and two transition values on each call. CheckDrawingCache holds the Path,
 * PathMeasure and segment Path that are reset and refilled on every draw. The private dp constants
 * at the end set the corner radius and both stroke widths.
 */
package com.cylara.identity.ui.components.internal

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.floor
import kotlin.math.max

/**
 * Used as a draw lambda. The border stroke is painted with checkmarkColorState, and the mark
 * itself with borderColorState.
 */
class CheckboxCanvasDrawer(
    val backgroundColorState: State<Color>,
    val checkmarkColorState: State<Color>,
    val borderColorState: State<Color>,
    val progressAnimation: Transition<*>.TransitionAnimationState<Float, AnimationVector1D>,
    val shapeAnimation: Transition<*>.TransitionAnimationState<Float, AnimationVector1D>,
    val drawingCache: CheckDrawingCache  // Pre-allocated and reused across draws
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope): Unit = with(scope) {
        // When the background and checkmark colors are equal, one full-size fill is drawn and no
        // border stroke.
        val shouldShadeBoxFrame = backgroundColorState.value == checkmarkColorState.value
        val boxFill = backgroundColorState.value
        val symbolColor = checkmarkColorState.value

        val cornerRadiusPixel = cornerRadius.toPx()
        // Rounded down to whole pixels. For example, at density 2.625, 2.dp is 5.25px, which
        // becomes 5px, so halfGap is 2.5.
        val borderStrokeGap = floor(borderWidth.toPx())
        val halfGap = borderStrokeGap / 2

        val boxBorderStroke = Stroke(width = borderStrokeGap)
        // Only the width is read, so the canvas is treated as a square.
        val s = size.width

        if (shouldShadeBoxFrame) {
            drawRoundRect(
                color = boxFill,
                topLeft = Offset.Zero,
                size = Size(s, s),
                cornerRadius = CornerRadius(cornerRadiusPixel),
                style = Fill
            )
        } else {
            // Inset by the full border width on every side so that the fill sits inside the
            // stroke. The radius shrinks by the same gap and is clamped at 0. With the example
            // above, 5.25 - 5 gives 0.25.
            drawRoundRect(
                color = boxFill,
                topLeft = Offset(borderStrokeGap, borderStrokeGap),
                size = Size(s - 2 * borderStrokeGap, s - 2 * borderStrokeGap),
                cornerRadius = CornerRadius(max(0f, cornerRadiusPixel - borderStrokeGap)),
                style = Fill
            )

            // The stroke is centred halfGap in from the edge, so its outer edge lies on the canvas
            // bounds.
            drawRoundRect(
                color = symbolColor,
                topLeft = Offset(halfGap, halfGap),
                size = Size(s - borderStrokeGap, s - borderStrokeGap),
                cornerRadius = CornerRadius(cornerRadiusPixel - halfGap),
                style = boxBorderStroke
            )
        }

        val checkmarkColorValue = borderColorState.value
        val checkmarkValue = progressAnimation.value
        val checkMorphValue = shapeAnimation.value

        // Square caps extend each end of the line by half the stroke width.
        val checkmarkStrokeSize = floor(checkmarkStrokeWidth.toPx())
        val symbolPath = Stroke(
            width = checkmarkStrokeSize,
            cap = StrokeCap.Square
        )

        val canvasSidePixels = size.width

        // At morph 0 the points are (0.2, 0.5), (0.4, 0.7) and (0.8, 0.3), which form a check. At
        // morph 1 they are (0.2, 0.5), (0.5, 0.5) and (0.8, 0.5), which form a flat line.
        // crossMidNodeX is always 0.5 and is used as the starting y.
        val checkKeyNodeX: Float = lerp(0.4f, 0.5f, checkMorphValue)
        val checkKeyNodeY: Float = lerp(0.7f, 0.5f, checkMorphValue)
        val crossMidNodeX: Float = lerp(0.5f, 0.5f, checkMorphValue)
        val crossTopY: Float = lerp(0.3f, 0.5f, checkMorphValue)

        // REUSE SAME PATH - NO ALLOCATION
        drawingCache.path.reset()
        // The path is rebuilt after the reset on each draw because the morph value moves the
        // points.
        drawingCache.path.apply {
            moveTo(
                x = canvasSidePixels * 0.2f,
                y = canvasSidePixels * crossMidNodeX
            )
            lineTo(
                x = canvasSidePixels * checkKeyNodeX,
                y = canvasSidePixels * checkKeyNodeY
            )
            lineTo(
                x = canvasSidePixels * 0.8f,
                y = canvasSidePixels * crossTopY
            )
        }

        // REUSE SAME PATHMEASURE setPath() - NO ALLOCATION
        drawingCache.pathMeasure.setPath(drawingCache.path, false)

        // REUSE SAME PATH - NO ALLOCATION
        drawingCache.segmentPath.reset()

        // The stop distance is the path length times progress. Progress 0 gives an empty segment,
        // 0.5 gives the first half of the path, and 1 gives the whole path.
        drawingCache.pathMeasure.getSegment(
            startDistance = 0f,
            stopDistance = drawingCache.pathMeasure.length * checkmarkValue,
            destination = drawingCache.segmentPath,
            startWithMoveTo = true
        )

        drawPath(
            path = drawingCache.segmentPath,
            color = checkmarkColorValue,
            style = symbolPath
        )
    }
}

/** The paths the checkmark is traced with, kept across draws. */
class CheckDrawingCache(
    val path: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val segmentPath: Path = Path(),
)

// The box's corner radius and the widths of its border and of the checkmark.
private val cornerRadius = 2.dp
private val borderWidth = 2.dp
private val checkmarkStrokeWidth = 2.dp
