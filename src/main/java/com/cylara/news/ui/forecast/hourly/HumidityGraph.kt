/*
 * Renders a horizontally scrolling humidity chart with one column per hourly entry. HumidityGraph
 * scales every hour's humidity to 0..1 once, then passes the whole model list, the scaled points
 * and each item's index to HumidityGraphItem. Each item shows the hour title, the humidity percent
 * and the dew point, and below them a QuadraticLineGraph drawn from the point at its index and the
 * points next to it. The caller owns the LazyListState, so it controls and can read the scroll
 * position.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.text.MediumHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.monoStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun HumidityGraph(
    lazyListState: LazyListState, uiModel: ArrayList<HourlyUiModel>
) {
    // The list must hold at least one entry, because minBy and maxBy throw NoSuchElementException
    // on an empty list. The lowest and highest values come from the whole list rather than from
    // the visible items, so every column shares one vertical scale.
    val minValue = uiModel.minBy { it.humidity }.humidity
    val maxValue = uiModel.maxBy { it.humidity }.humidity
    // Scales each humidity to 0..1 across the list, so the lowest hour plots at 0 and the highest
    // at 1, e.g. values 40, 60, 90 give 0, 0.4, 1. If every hour has the same humidity there is
    // no spread to scale by, so every point plots at 0.
    val humidityPoints = ArrayList(uiModel.map { if (maxValue == minValue) 0f else ((it.humidity - minValue).toFloat() / (maxValue - minValue)) })
    Box(
        Modifier.fillMaxWidth()
    ) {
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(
                horizontal = 16.dp
            )
        ) {
            // Each item gets the full lists plus its own index rather than only its model, because
            // its graph needs the points on either side of its own.
            itemsIndexed(uiModel) { index, model ->
                HumidityGraphItem(uiModel, humidityPoints, index)
            }
        }
    }
}

/**
 * Draws one hourly column. The count argument indexes both hourlyModels and humidityPoints, so the
 * two lists must have the same length and order; HumidityGraph keeps them that way by mapping one
 * list from the other.
 */
@Composable
private fun HumidityGraphItem(
    hourlyModels: ArrayList<HourlyUiModel>, humidityPoints: ArrayList<Float>, count: Int
) {
    // These colours are read here and passed to QuadraticLineGraph as its gradient, start colour
    // first and end colour second.
    val orangeStart = colorResource(R.color.orangeGradientStart)
    val orangeEnd = colorResource(R.color.orangeGradientEnd)
    val dewPointLabel = stringResource(R.string.dew_point)
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.hourly_graph_canvas_width))
            .height(117.dp)
            .semantics(true) {
                contentDescription = ""
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val model = hourlyModels[count]
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The current hour is styled differently from the others. It uses
                // SecondaryLabelText in the primary label colour, while other hours use
                // MediumHeader in the secondary colour. Both use an 18dp height, so the rows line
                // up across columns.
                if (model.isCurrentHourCondition) {
                    val labelPrimary = colorResource(R.color.labelColorPrimary)
                    SecondaryLabelText(
                        modifier = Modifier
                            .height(18.dp)
                            .semantics { contentDescription = model.title },
                        text = model.title,
                        color = labelPrimary
                    )
                } else {
                    val labelSecondary = colorResource(R.color.labelColorSecondary)
                    MediumHeader(
                        modifier = Modifier
                            .height(18.dp)
                            .semantics { contentDescription = model.title },
                        text = model.title,
                        color = labelSecondary
                    )
                }
                LabelText(
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        )
                        .semantics {
                            // The spoken description puts humidity and dew point in one phrase.
                            // For example, humidity 65 with dew point D is read as "65%", then the
                            // localized dew point label, then D. The visible text shows only the
                            // percentage.
                            contentDescription = "${model.humidity}% $dewPointLabel ${model.dewPoint}"
                        },
                    text = "${model.humidity}%",
                    color = colorResource(R.color.labelColorPrimary)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = model.dewPoint,
                        color = colorResource(R.color.labelColorSecondary),
                        style = MaterialTheme.typography.monoStyle()
                    )
                    Text(
                        text = stringResource(R.string.dew).uppercase(),
                        modifier = Modifier.semantics { contentDescription = "" },
                        color = colorResource(R.color.labelColorSecondary),
                        style = MaterialTheme.typography.monoStyle()
                    )
                }
            }
            // This trailing gap uses the same hourly_graph_item_spacing dimension that
            // QuadraticLineGraph reads as its hourly spacing.
            Spacer(
                modifier = Modifier.width(dimensionResource(R.dimen.hourly_graph_item_spacing))
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.humidity_graph_top_padding)))
        // Draws this hour's part of the curve across the full column width at a height of 44dp. It
        // uses the shared scaled points and this item's index, and it passes orange300 as the time
        // colour.
        QuadraticLineGraph(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            points = humidityPoints,
            count = count,
            time = colorResource(R.color.orange300),
            gradientColors = listOf(
                orangeStart, orangeEnd
            )
        )
    }
}
