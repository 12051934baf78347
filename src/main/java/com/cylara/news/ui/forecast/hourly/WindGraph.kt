/*
 * Draws an hourly wind strip as a horizontally scrolling row with one fixed-width column per hour.
 * Each column shows a title, then a canvas that draws a graph segment built from the wind speeds
 * of the current, previous and next hours, together with a wind arrow rotated to that hour's
 * angle. WindGraph hands the whole list and an index to every WindGraphItem, because each item
 * must read its neighbours' values. The drawing is delegated to HourlyTemperatureGraphCanvas,
 * which receives the measured text style, colours, spacing, unit string and arrow painter prepared
 * here.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.MediumHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.utils.WeatherImageUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.collections.lastIndex

@Composable
fun WindGraph(state: LazyListState, uiModel: ArrayList<HourlyUiModel>) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),

            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // Each item receives the full list plus its index rather than just its element, since
            // a segment depends on the speeds of adjacent hours.
            itemsIndexed(uiModel) { index, _ ->
                WindGraphItem(uiModel, index)
            }
        }
    }
}

@Composable
fun WindGraphItem(uiModelList: ArrayList<HourlyUiModel>, currentIndex: Int) {

    // semantics(true) merges the title description and the canvas's speed description into one
    // accessibility node per hour.
    Column(
        modifier = Modifier
            .width(width = dimensionResource(id = R.dimen.hourly_graph_canvas_width))
            .semantics(true) {},
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val current = uiModelList[currentIndex]
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (current.isCurrentHourCondition) {
                SecondaryLabelText(
                    modifier = Modifier
                        .height(18.dp)
                        .clearAndSetSemantics {
                            contentDescription = current.titleContentDesc
                        },
                    text = current.title,
                    color = colorResource(id = R.color.labelColorPrimary)
                )
            } else {
                MediumHeader(
                    modifier = Modifier
                        .height(18.dp)
                        .clearAndSetSemantics {
                            contentDescription = current.titleContentDesc
                        },
                    text = current.title,
                    color = colorResource(id = R.color.labelColorSecondary)
                )
            }
            // Trailing spacer of the item-spacing width, the same dimension later passed to the
            // canvas as xSpacing.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.hourly_graph_item_spacing)))
        }

        val measurer = rememberTextMeasurer()

        // Neighbouring hours, clamped to the bounds of the list
        val nextIndex = if (currentIndex < uiModelList.lastIndex) {
            currentIndex + 1
        } else {
            currentIndex
        }
        val prevIndex = if (currentIndex > 0) currentIndex - 1
        else currentIndex
        // Worked example with speeds "5", "8", "6": index 0 gives prev 5, mid 5, next 8; index 2
        // gives prev 8, mid 6, next 6. With a single hour, all three are equal. windSpeed is a
        // string, and toFloat throws NumberFormatException if it is not numeric.
        val mid = current.windSpeed.toFloat()
        val next = uiModelList[nextIndex].windSpeed.toFloat()
        val prev = uiModelList[prevIndex].windSpeed.toFloat()

        val labelTextStyle = MaterialTheme.typography.labelPrimaryStyle()
        // Only the raw dp number (.value) is passed on later, not a pixel value.
        val xSpacing = dimensionResource(id = R.dimen.hourly_graph_item_spacing)
        val windVector = ImageVector.vectorResource(R.drawable.ic_wind_arrow)
        val windAngle = uiModelList[currentIndex].windAngle.toFloat()
        // Copy of the arrow vector, rotated by the wind angle around its centre
        val windDirection = ImageVector.Builder(
            windVector.name,
            windVector.defaultWidth,
            windVector.defaultHeight,
            windVector.viewportWidth,
            windVector.viewportHeight,
            windVector.tintColor,
            windVector.tintBlendMode,
            windVector.autoMirror,
        ).apply {
            // The pivot is half the default width and height in dp units, which places the
            // rotation at the arrow's centre.
            WeatherImageUtils.appendGroup(
                this,
                windVector.root,
                windAngle,
                windVector.defaultWidth.value / 2,
                windVector.defaultHeight.value / 2
            )
        }.build()
        // The painter wraps the freshly built rotated vector so the canvas can draw it like any
        // other painter.
        val windDirectionPainter = rememberVectorPainter(windDirection)

        val windSpeedStr = stringResource(R.string.mph)
        val surfaceColor = colorResource(id = R.color.labelColorLink)
        val labelTextColor = colorResource(id = R.color.labelColorPrimary)

        // Fixed canvas height for every hour, so adjacent segments share a vertical scale and line
        // up across items.
        val conditionsGraphCanvasHeight = 87.dp

        Canvas(
            modifier = Modifier
                .width(width = dimensionResource(id = R.dimen.hourly_graph_canvas_width))
                .height(height = conditionsGraphCanvasHeight)
                .semantics(false) {
                    // The speed and unit string are joined with no separator; semantics(false)
                    // does not merge, and the parent Column merges this description into the
                    // item's node.
                    contentDescription = current.windSpeed + windSpeedStr
                }
        ) {
            // HourlyTemperatureGraphCanvas returns a drawing function that is invoked with this
            // DrawScope. Colours are passed as the packed bits of Color.value converted to Long,
            // and xSpacing as its raw dp number.
            HourlyTemperatureGraphCanvas(
                measurer,
                uiModelList,
                mid,
                prev,
                next,
                xSpacing.value,
                currentIndex,
                surfaceColor.value.toLong(),
                labelTextStyle,
                current,
                labelTextColor.value.toLong(),
                windSpeedStr,
                windDirectionPainter,
            )(this)
        }
    }
}
