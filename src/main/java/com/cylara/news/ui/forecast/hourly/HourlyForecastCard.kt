/*
 * Renders an hourly forecast card that shows one graph at a time, with a horizontal row of
 * selectable pills beneath it, one pill per HourlyGraphType value. The caller owns the selected
 * type and the graph's scroll state. A pill tap is passed up through onGraphSelected, and the new
 * selection comes back down to pick which graph is drawn. isListScrolled reports whether a list
 * has moved from where it stood when that list state was first seen.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.weather.hourly.HourlyUiModel

@Composable
fun GraphPill(
    lazyListState: LazyListState,
    selectedGraphType: HourlyGraphType,
    onGraphSelected: (HourlyGraphType) -> Unit,
) {
    val graphTypes = HourlyGraphType.values()

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LazyRow(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Iterates the enum values by index. Each pill is marked selected by equality with the
            // current type.
            items(graphTypes.size) { index ->
                val graphType = graphTypes[index]
                HourlyGraphPill(
                    graphType = graphType,
                    selected = selectedGraphType == graphType,
                    onGraphSelected = { onGraphSelected(graphType) }
                )
            }
        }
    }
}

@Composable
fun HourlyForecastCard(
    modifier: Modifier,
    hourly: ArrayList<HourlyUiModel>,
    selectedGraphType: HourlyGraphType,
    graphState: LazyListState,
    onGraphSelected: (HourlyGraphType) -> Unit,
) {
    // The ordinal is only the initial first-visible index, applied on first composition. With
    // ordinal 2, the pill row opens with the third pill at its start, and later selection changes
    // do not re-scroll it.
    val listState = rememberLazyListState(selectedGraphType.ordinal)
    // Reset the graph's scroll position whenever another graph is selected
    LaunchedEffect(selectedGraphType) {
        // Runs on first composition and again whenever the key changes. A newer selection cancels
        // a scroll still in progress.
        graphState.scrollToItem(0)
    }

    BasicCard(
        modifier = modifier,
        content = { HourlyForecastCardContent(it) },
        showDivider = true,
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.defaultMinSize(minHeight = 117.dp),
                contentAlignment = Alignment.TopStart
            ) {
                when (selectedGraphType) {
                    HourlyGraphType.WIND -> WindGraph(graphState, hourly)
                    HourlyGraphType.TEMP_HUMIDITY -> HumidityGraph(graphState, hourly)
                    HourlyGraphType.TEMP_PRECIP -> ConditionGraph(graphState, hourly)
                    HourlyGraphType.TEMP_FEELS_LIKE -> FeelsLikeGraph(graphState, hourly)
                    else -> UVIndexGraph(graphState, hourly)
                }
            }

            GraphPill(
                lazyListState = listState,
                selectedGraphType = selectedGraphType,
                onGraphSelected = onGraphSelected
            )
        }
    }
}

@Composable
fun isListScrolled(state: LazyListState): Boolean {
    // The baseline is captured once per state instance, and keying on state resets it when a
    // different list state is passed in.
    val firstVisibleItemIndex = remember(state) { mutableIntStateOf(state.firstVisibleItemIndex) }
    val firstVisibleItemScrollOffset =
        remember(state) { mutableIntStateOf(state.firstVisibleItemScrollOffset) }
    val isScrolledState = remember(state) {
        // derivedStateOf only notifies readers when the boolean flips, not on every scroll pixel.
        // For example, with a baseline of index 0 and offset 0, scrolling to offset 12 yields
        // true, and returning to offset 0 yields false again.
        derivedStateOf {
            state.firstVisibleItemIndex != firstVisibleItemIndex.intValue ||
                state.firstVisibleItemScrollOffset != firstVisibleItemScrollOffset.intValue
        }
    }
    return isScrolledState.value
}
