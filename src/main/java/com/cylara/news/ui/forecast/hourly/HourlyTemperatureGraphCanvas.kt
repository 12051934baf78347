/*
 * Draws one cell of an hourly line graph. The windSpeed values across row set the vertical scale.
 * The cell plots its own point, line segments toward the cell edges, a text label below the point
 * and a vector icon on it.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.cylara.news.ui.compose.theme.robotoFamily
import com.cylara.news.ui.weather.hourly.HourlyUiModel

class HourlyTemperatureGraphCanvas(val text: TextMeasurer, val row: ArrayList<HourlyUiModel>, val totalItems: Float, val currentIndex: Float, val batchSize: Float, val weightX: Float, val prefix: Int, val contentPadding: Long, val initialHighlight: TextStyle, val rowIndex: HourlyUiModel, val colorClick: Long, val contentDescription: String, val listState: VectorPainter): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The label is this model's windSpeed text; the bold styled contentDescription suffix is
        // only added when prefix is 0.
        val annotatedStringWithIcon = buildAnnotatedString {
             append(rowIndex.windSpeed)
            if (prefix == 0) {
                withStyle(
                  style = SpanStyle(
                    color = Color(colorClick.toULong()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoFamily,
                    letterSpacing = 0.01.em
                  )
                ) {
                    append(contentDescription)
                }
            }
        }
        drawScope.run {
            val padding = 20.dp.toPx()
            val textSize = text.measure(annotatedStringWithIcon).size
            val textWidth = textSize.width
            val textHeight = textSize.height
            // Height left for the graph once room for the label is taken off
            val graphHeight = size.height - (textHeight + padding)
            val canvasWidth = size.width
            val lineThickness = 1.5.dp.toPx()
            // Every value in row is converted with toFloat, so one cell's scale depends on the
            // whole list; an empty row leaves both bounds at 0.
            val temperatures = row.map { it.windSpeed.toFloat() }
            val maxTemp = temperatures.maxOrNull() ?: 0f
            val minTemp = temperatures.minOrNull() ?: 0f

            // If every temperature is equal, the range is taken as 1, so every point sits at the
            // bottom of the graph. For example, min 50, max 70, value
            // 60 and graphHeight 200 give 100.
            val tempRange = (maxTemp - minTemp).takeIf { it != 0f } ?: 1f
            // currentIndex, totalItems and batchSize are scaled the same way into heights above
            // the graph bottom. totalItems is plotted at this cell's point, while the other two
            // only set where the segments meet the cell edges.
            val previousTempY = ((currentIndex - minTemp) / tempRange * graphHeight)
            val animatedTempY = (totalItems - minTemp) / tempRange * graphHeight
            val tempWidth = ((batchSize - minTemp) / tempRange * graphHeight)

            // Half of this value is the point's x; for example, a 200 px width and a weightX of 0
            // put the point at 100.
            val midXHourIndex = (canvasWidth - weightX.dp.toPx())
            // For prefix 0, the start shares the point's x; otherwise it starts at the left edge.
            // Its y is halfway between the currentIndex and totalItems heights.
            val p = Offset(
              if (prefix == 0) {
                 midXHourIndex.div(2)
              }else{
                 0f
              },
              (graphHeight - previousTempY + (graphHeight - animatedTempY)) / 2)
            val p2 = Offset(midXHourIndex.div(2), graphHeight - animatedTempY)
            drawLine(
              Color(contentPadding.toULong()),
              start = p,
              end = p2,
              strokeWidth = lineThickness
            )
            // The right segment is skipped when prefix equals the last index of row. Otherwise it
            // runs to the right edge at the midpoint of the totalItems and batchSize heights.
            if (prefix != row.size - 1) {
                drawLine(Color(contentPadding.toULong()),
                  start = Offset(midXHourIndex.div(2),  (graphHeight - animatedTempY)),
                  end = Offset(canvasWidth,  ((graphHeight - animatedTempY) + (graphHeight - tempWidth)) / 2),
                  strokeWidth = lineThickness)
            }
            // The label is centred horizontally on the point, and its top is half the padding
            // below the point.
            val textOffset = Offset(
              (midXHourIndex.div(2)) - textWidth.div(2),
              (graphHeight - animatedTempY) + padding.div(2)
            )

            drawText(text, annotatedStringWithIcon, topLeft = textOffset, style = initialHighlight)

            // Draw the icon centred on the point
            translate(
              (midXHourIndex.div(2)) - padding.div(2),
              (graphHeight - animatedTempY) - padding.div(2)
            ) {
               // The icon is offset by half the 20 dp padding, so it is centred on the point only
               // when its intrinsic size is 20 dp square.
               with(listState) {
                  draw(intrinsicSize)
               }
            }
        }
    }
}
