/*
 * Builds the radar layer settings page in Compose: a grid of layer categories with selectable
 * layer cards, and a transparency slider below it. LayerSettingsScreen reads the layer list,
 * current layer name and a category index from MapViewModel. It passes them down to LayerGrid and
 * LayerTransparency, and sends taps and slider moves back through model callbacks. An item counts
 * as selected by matching names: its wsiLayerName is compared with the current layer name, except
 * the smart radar layer, which uses the live radar string. Tablets get two grid columns and move
 * the transparency label between the percentage labels.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.news.ui.radar.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.cylara.news.Layer
import com.cylara.news.LayerCategory
import com.cylara.news.ui.Thumb
import com.cylara.news.ui.Track
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.footnoteStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.labelSmallStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.MapViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Header row for one category, padded horizontally by the same layer_padding dimension as the
 * items so titles line up with the cards.
 */
@Composable
fun LayerTitle(@StringRes labelRes: Int) {
    Text(
        text = stringResource(id = labelRes),
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.layer_padding), vertical = 16.dp),
        color = colorResource(id = R.color.labelColorPrimary),
        style = MaterialTheme.typography.labelPrimaryStyle()
    )
}

/**
 * One selectable layer card: name and description on the left, a 60dp icon on the right, and a
 * divider below. The tap reports a name string rather than the Layer itself, so it must use the
 * same naming rule LayerGrid uses to decide selection.
 */
@Composable
fun LayerItem(layer: Layer, isSelected: Boolean, isLastItem: Boolean, onSelect: (String) -> Unit) {
    val liveRadar = stringResource(R.string.live_radar)

    // Only the last card of a category gets 6dp bottom padding, which gives a gap before the next
    // category title. Every other card has no bottom padding.
    Column(
        modifier = Modifier
            // The smart radar layer is selected under the live radar name
            .clickable { onSelect(if (layer.displayName == R.string.wsi_LayerSmartRadar_name) liveRadar else layer.wsiLayerName) }
            .padding(
                start = dimensionResource(id = R.dimen.layer_padding),
                end = dimensionResource(id = R.dimen.layer_padding),
                top = 16.dp,
                bottom = if (isLastItem) 6.dp else 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {

            // A weight of 1f lets the text column take all width the fixed 60dp icon leaves.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(layer.displayName),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.labelColorPrimary),
                    style = MaterialTheme.typography.labelStyle()
                )

                // With minLines and maxLines both 4, every description fills exactly four lines
                // and longer text is cut with an ellipsis. This keeps card heights equal whatever
                // the text length.
                Text(
                    text = stringResource(layer.description),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.labelColorSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    minLines = 4,
                    style = MaterialTheme.typography.labelSmallStyle()
                )
            }

            // The selection overlay is drawn over the icon at the same 60dp size, so it covers the
            // icon exactly instead of shifting the layout.
            Box {
                Image(
                    painter = painterResource(id = layer.icon),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp)
                )

                if (isSelected)
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .background(
                                color = colorResource(R.color.overlay60),
                                shape = RoundedCornerShape(3.dp)
                            ), contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(R.drawable.ic_layer_selector), "")
                    }
            }
        }

        Divider(thickness = 1.dp, color = colorResource(R.color.greyscale002))
    }
}

/**
 * model.run makes the view model the receiver, so layerListLive, onLayerSelected and the rest
 * resolve on it. The layer list and layer name are observed as state, so updates to either
 * recompose the screen.
 */
@Composable
internal fun LayerSettingsScreen(model: MapViewModel) = model.run {

    val layers by layerListLive.observeAsState()
    // The slider's starting value comes from layerCategories.value, or 0 when that is null. It is
    // read directly rather than observed, so a change to it alone does not recompose the screen.
    val layerCategoryIndex = model.layerCategories.value ?: 0
    val layerName by model.layerName.observeAsState()

    // Two columns on tablets and one elsewhere. The same count sets the span of the category title
    // rows.
    val columns = if (MarketUtils.isTablet()) 2 else 1

    AnalyticsEffect("LayerPage")

    Column {
        // A weight of 1f lets the grid take all height left after the divider and the slider, so
        // the slider stays pinned at the bottom.
        LayerGrid(
            layers = layers,
            spanCount = columns,
            title = layerName ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onSelect = model::onLayerSelected
        )

        Divider(thickness = 1.dp, color = colorResource(R.color.greyscale004))

        LayerTransparency(
            transparency = layerCategoryIndex,
            onTransparencyUpdate = model::onLayerTransparencyUpdate
        )
    }
}

/**
 * Slider from 0 to 100 that reports each raw float value to onTransparencyUpdate while it is
 * dragged. Phones show the label above the slider; tablets show it between the 0% and 100% labels.
 */
@Composable
fun LayerTransparency(transparency: Int, onTransparencyUpdate: (Float) -> Unit) {
    // remember has no key, so transparency is only the starting value. If a new transparency is
    // passed on a later recomposition, the slider keeps its own position.
    val state = remember { mutableFloatStateOf(transparency.toFloat()) }
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.layer_padding),
                end = dimensionResource(id = R.dimen.layer_padding),
                top = 9.dp,
                bottom = 16.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        if (MarketUtils.isTablet().not()) {
            LayerTransparencyLabel(Modifier.fillMaxWidth())
        }

        val colors = SliderDefaults.colors(
            thumbColor = colorResource(R.color.grey1), activeTrackColor = colorResource(R.color.linkColor),
            inactiveTrackColor = colorResource(R.color.grey1)
        )

        // Each change updates the local state first, so the thumb follows the drag, and then
        // forwards the same value. A drag therefore fires many updates, not just one at the end.
        Slider(
            value = state.floatValue,
            onValueChange = {
                state.floatValue = it
                onTransparencyUpdate(it)
            },
            valueRange = 0f..100f,
            colors = colors,
            interactionSource = remember { MutableInteractionSource() },
            thumb = { Thumb(interactionSource = remember { MutableInteractionSource() }, colors = colors, activeSize = DpSize(15.dp, 15.dp)) },
            track = { sliderState ->
                Track(
                    sliderState = sliderState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    trackStrokeWidth = 4.dp,
                    colors = colors
                )
            }
        )

        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.zero_percentage),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 10.dp),
                color = colorResource(R.color.labelColorPrimary), style = MaterialTheme.typography.footnoteStyle()
            )

            // On tablets the label takes the weighted middle slot. On phones a Spacer fills that
            // slot, so the 0% and 100% labels still sit at opposite ends.
            if (MarketUtils.isTablet()) {
                LayerTransparencyLabel(Modifier.weight(1f))
            } else {
                Spacer(Modifier.weight(1f))
            }

            Text(
                text = stringResource(R.string.hundred_percentage),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 10.dp),
                color = colorResource(R.color.labelColorPrimary),
                style = MaterialTheme.typography.footnoteStyle()
            )
        }
    }
}

@Composable
fun LayerTransparencyLabel(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.layer_transparency), modifier = modifier,
        color = colorResource(R.color.labelColorPrimary), style = MaterialTheme.typography.captionStyle(),
        textAlign = TextAlign.Center
    )
}

/**
 * Lays out each category as a full-width title row followed by its layers as grid cells. A null
 * list produces an empty grid.
 */
@Composable
fun LayerGrid(layers: List<LayerCategory>?, spanCount: Int, title: String, modifier: Modifier, onSelect: (String) -> Unit) {
    val stringForLight = stringResource(R.string.live_radar)

    return LazyVerticalGrid(
        columns = GridCells.Fixed(spanCount), modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Each LayerCategory is destructured into a title string resource and its list of layers.
        layers?.forEach { (titleRes, categoryLayers) ->
            // Title row of the category
            item(span = { GridItemSpan(spanCount) }) {
                LayerTitle(titleRes)
            }

            // The index is needed only to mark the last layer of each category, which gets the
            // extra bottom padding in LayerItem.
            categoryLayers.forEachIndexed { index, layer ->
                item {
                    // The smart radar layer is selected while the live radar name is active
                    val isSelected = layer.displayName != R.string.wsi_LayerSmartRadar_name && layer.wsiLayerName == title
                            || layer.displayName == R.string.wsi_LayerSmartRadar_name && title == stringForLight
                    // For example, with three layers the item at index 2 equals lastIndex, so only
                    // that card is marked as last.
                    val isLastItem = index == categoryLayers.lastIndex
                    LayerItem(layer, isSelected, isLastItem, onSelect)
                }
            }
        }
    }
}
