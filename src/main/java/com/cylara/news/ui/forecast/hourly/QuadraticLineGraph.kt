/*
 * Draws one hour's part of a humidity line graph on a Canvas. It takes the scaled value at count
 * and at the indices on either side of it. It builds the drawing lambda through
 * HourlyGradientCanvas and remembers that lambda on those values and on the colours.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun QuadraticLineGraph(
    modifier: Modifier,
    points: ArrayList<Float>,
    count: Int,
    time: Color,
    gradientColors: List<Color>,
) {
    // The neighbour indices stop at the ends, so the first and last items reuse their own value.
    // For example, with five points, count 0 uses 0 as previous and 1 as next, and count 4 uses 3
    // and 4.
    val next = if (count < points.lastIndex) count + 1 else count
    val previous = if (count > 0) count - 1 else count
    val current = points[count]
    val nextValue = points[next]
    val previousValue = points[previous]
    val transparent = colorResource(R.color.transparent)

    val grey10 = colorResource(R.color.grey10)
    // Dp.value gives the number of dp, not pixels.
    val hourlySpacing = dimensionResource(R.dimen.hourly_graph_item_spacing).value
    val gradient: Brush = Brush.linearGradient(colors = gradientColors)
    // The lambda is keyed on these values and colours, so it is rebuilt only when one of them
    // changes, not on every recomposition.
    val hourlyGradientCanvas: DrawScope.() -> Unit = remember(
        current,
        previousValue,
        nextValue,
        hourlySpacing,
        gradient,
        time,
        grey10,
        transparent
    ) {
        HourlyGradientCanvas(
            current,
            previousValue,
            nextValue,
            hourlySpacing,
            gradient as LinearGradient,
            time.value.toLong(),
            grey10.value.toLong(),
            transparent.value.toLong()
        )
    }
    Canvas(
        modifier = modifier,
        onDraw = hourlyGradientCanvas
    )
}
