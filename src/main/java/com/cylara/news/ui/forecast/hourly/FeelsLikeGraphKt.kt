/*
 * Draws three horizontally scrolling hourly graphs (UV index, feels-like temperature and
 * conditions), each a LazyRow over the same list of HourlyUiModel entries whose scroll position
 * lives in a LazyListState supplied by the caller. FeelsLikeGraph scales every feels-like reading
 * against the range of the whole list once, then gives each FeelsLikeGraphItem the full model
 * list, the scaled list and its own index. Each item stacks the hour's title and temperature above
 * a QuadraticLineGraph. The UV and condition rows hand each entry to a per-item composable and add
 * only padding and spacing.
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.text.MediumHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * One UvIndexGraphItem per hour, with 16dp padding at both ends and a dimension-resource gap
 * between items.
 */
@Composable
fun UVIndexGraph(
    state: LazyListState,
    hourly: ArrayList<HourlyUiModel>
) {
    LazyRow(
        state = state,
        contentPadding = PaddingValues(
            horizontal = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.hourly_graph_item_spacing)
        )
    ) {
        items(hourly) {
            UvIndexGraphItem(uiModel = it)
        }

    }

}


@Composable
fun FeelsLikeGraph(
    state: LazyListState,
    uiModel: ArrayList<HourlyUiModel>,
) {
    // minBy and maxBy throw on an empty list, so callers must pass at least one hour.
    val minValue = uiModel.minBy { it.feelsLike }.feelsLike
    val maxValue = uiModel.maxBy { it.feelsLike }.feelsLike
    // Scale each value into the 0..1 range between the lowest and highest reading
    val normalizedValues = uiModel.map {
        // Example: with a low of 60 and a high of 80, a feels-like of 70 becomes (70 - 60) / (80 -
        // 60) = 0.5. If every reading is equal, there is no spread to scale by, so each value
        // comes out as 0.
        val temp = it.feelsLike
        if (maxValue == minValue) 0f else (temp - minValue).toFloat() / (maxValue - minValue)
    } as ArrayList<Float>

    // fillMaxSize(1f) lets the box take all the space its parent allows, with the row pinned to
    // the top start.
    Box(
        modifier = Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // Each item gets both full lists plus its index rather than only its own entry,
            // because QuadraticLineGraph is given the whole normalized list with the index as
            // count.
            itemsIndexed(
                uiModel
            ) { index, hourlyItem ->
                FeelsLikeGraphItem(uiModel, normalizedValues, index)
            }

        }
    }
}

@Composable
fun FeelsLikeGraphItem(
    temperatureValues: ArrayList<HourlyUiModel>,
    normalizedValues: ArrayList<Float>,
    index: Int,
) {
    val gradientColors = listOf(
        colorResource(id = R.color.blueGradientStart),
        colorResource(id = R.color.blueGradientEnd)
    )

    // A fixed-width, 117dp-tall column whose mergeDescendants semantics make accessibility
    // services read the title and temperature as one element.
    Column(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.hourly_graph_canvas_width))
            .height(117.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index comes from itemsIndexed over this same list in FeelsLikeGraph, so it stays in
        // bounds there.
        val item = temperatureValues[index]
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // For a feelsLike of 72, this builds "72°".
            val degreeSymbol = StringBuilder().apply {
                append(item.feelsLike)
                append("\u00b0")
            }
            Column(
                modifier = Modifier
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The current hour uses SecondaryLabelText in the primary label colour, and every
                // other hour uses MediumHeader in the secondary colour. Both replace their
                // semantics with titleContentDesc, so the spoken title can differ from the visible
                // one.
                if(item.isCurrentHourCondition){
                    SecondaryLabelText(
                        modifier = Modifier
                            .height(18.dp)
                            .clearAndSetSemantics {
                                contentDescription = item.titleContentDesc
                            },
                        text = item.title,
                        color = colorResource(id = R.color.labelColorPrimary)
                    )
                }
                else{
                    MediumHeader(
                        modifier = Modifier
                            .height(18.dp)
                            .clearAndSetSemantics {
                                contentDescription = item.titleContentDesc
                            },
                        text = item.title,
                        color = colorResource(id = R.color.labelColorSecondary)
                    )
                }
                CaptionHeader(
                    modifier = Modifier
                        .padding(top= 4.dp),
                    text = degreeSymbol.toString(),
                    color = colorResource(id = R.color.labelColorPrimary)
                )
            }
            // The LazyRow in FeelsLikeGraph sets no spacedBy arrangement, so this trailing spacer
            // supplies the gap between hours that the UV and condition rows get from their
            // arrangement.
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.hourly_graph_item_spacing))
            )
        }

        // The 20dp gap separates the text block from the 44dp graph within the 117dp column.
        Spacer(modifier = Modifier.height(20.dp))
        // Receives the full normalized list, this item's index as count, the lightBlue600 colour
        // as time, and the blue gradient pair.
        QuadraticLineGraph(
            modifier = Modifier
                .fillMaxSize(1f)
                .height(44.dp),
            points = normalizedValues,
            count = index,
            time = colorResource(id = R.color.lightBlue600),
            gradientColors = gradientColors
        )
    }

}

@Composable
fun ConditionGraph(
    state: LazyListState,
    hourly: ArrayList<HourlyUiModel>
) {
    // Mirrors UVIndexGraph: same padding and item spacing, but each hour is drawn by
    // ConditionsGraph.
    LazyRow(
        state = state,
        contentPadding = PaddingValues(
            horizontal = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.hourly_graph_item_spacing)
        )
    ) {
        items(hourly) {
            ConditionsGraph(uiModel = it)
        }

    }

}
