/*
 * Shows the radar overlay settings. OverlayPage reads the overlay categories and enabled layer
 * names from MapViewModel LiveData and flattens the categories into one list. OverlayGrid turns
 * that list into a grid with one OverlayRow per overlay. A tap passes the overlay's wsiOverlayName
 * to a callback that is remembered per model.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylara.news.Overlay
import com.cylara.news.ui.compose.theme.labelSmallStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.ui.forecast.MapViewModelCallback
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.MapViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * A null list adds no items. Each row spans all columns, so even with 2 columns every overlay
 * takes a whole line.
 */
@Composable
fun OverlayGrid(
    overlays: List<Overlay>?,
    columns: Int,
    selectedIds: Set<String>,
    modifier: Modifier,
    onOverlayClick: (Overlay) -> Unit,
) {
    LazyVerticalGrid(
        GridCells.Fixed(count = columns),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        // This is computed once for all rows. A null or empty list gives -1, which matches no
        // index; with 3 overlays it gives 2, so only the third row gets the bottom padding.
        val lastIndex = (overlays?.size ?: 0) - 1
        // The span equals columns, so with columns = 2 each item takes GridItemSpan(2), the full
        // width.
        overlays?.forEachIndexed { index, overlay ->
            item(
                span = { GridItemSpan(columns) },
            ) {
                OverlayRow(
                    overlay = overlay,
                    selected = selectedIds.contains(overlay.wsiOverlayName),
                    last = index == lastIndex,
                    onSelect = onOverlayClick,
                )
            }
        }
    }
}

/**
 * Tapping anywhere in the row reports the overlay to onSelect; the caller decides what selecting
 * it means.
 */
@Composable
fun OverlayRow(
    overlay: Overlay,
    selected: Boolean,
    last: Boolean,
    onSelect: (Overlay) -> Unit
) {
    // clickable comes before padding, so the padded area also responds to taps. Only the last row
    // gets 6dp of bottom padding.
    Column(
        Modifier
            .clickable { onSelect.invoke(overlay) }
            .padding(
                start = dimensionResource(R.dimen.layer_padding),
                top = 16.dp,
                end = dimensionResource(R.dimen.layer_padding),
                bottom = if (last) 6.dp else 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With weight(1f) the text column takes the width left over, so the icons keep a fixed
            // size at the end of the row.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(overlay.displayName),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.labelColorPrimary),
                    style = MaterialTheme.typography.labelStyle()
                )
                // Setting minLines and maxLines both to 4 gives every description the same height,
                // so rows line up; longer text ends in an ellipsis.
                Text(
                    text = stringResource(overlay.description),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.labelColorSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    minLines = 4,
                    style = MaterialTheme.typography.labelSmallStyle()
                )
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Box(contentAlignment = Alignment.TopStart) {
                    Image(
                        painterResource(overlay.icon),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp)
                    )
                }
                // The selection mark is a drawable chosen by selected, with no separate toggle
                // control.
                Image(
                    painterResource(if (selected) R.drawable.ic_overlay_selected else R.drawable.ic_overlay_unselected),
                    contentDescription = "",
                    Modifier.align(Alignment.CenterVertically)
                )
            }
        }
        // Every row gets a divider, the last one included.
        HorizontalDivider(color = colorResource(R.color.greyscale002))
    }
}

/**
 * Uses 2 columns on tablets and 1 otherwise, but the rows span every column either way.
 */
@Composable
fun OverlayPage(model: MapViewModel) {
    val overlays = model.overlayListLive.observeAsState()
    // While enabledLayers has no value, an empty set is used, so no overlay shows as selected.
    val selectedOverlays: Set<String> = model.enabledLayers.observeAsState().value ?: setOf()
    val columns = if (MarketUtils.isTablet()) 2 else 1
    AnalyticsEffect("OverlayPage")
    // remember(model) keeps a single callback instance across recompositions until the model
    // changes.
    val onOverlayClick = remember(model) { MapViewModelCallback(model, 5) }
    // The grid lists the overlays of every category; a tap toggles the overlay by its map SDK name.
    val overlayList = overlays.value?.flatMap { it.overlay }
    Column(horizontalAlignment = Alignment.Start) {
        // weight(1f) gives the grid the height left in the Column, and fillMaxWidth gives it the
        // full width.
        OverlayGrid(
            overlayList, columns, selectedOverlays, Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { overlay -> onOverlayClick(overlay.wsiOverlayName) }
    }
}
