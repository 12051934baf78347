/*
 * Builds the radar map settings screen in Compose: a row of map-type thumbnails followed by a
 * continuous-playback switch. MapSettingsScreen reads the view model's radar options and stored
 * autoplay preference, turns the options into a WSIMapType, and hands plain values and callbacks
 * to MapSettingsContent, which holds no view-model reference. A thumbnail tap goes back through
 * onMapTypeSelected to model.setRadarOptions, and a switch toggle first updates local state and
 * then reaches onAutoPlayRadar. MapTypeItem marks the selected thumbnail by comparing the
 * WSIMapType title with the MapType name.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.MapType
import com.cylara.news.mapTypes
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.ui.compose.theme.subtitleStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.mapTypeFromTitle
import com.cylara.news.ui.forecast.MapViewModelCallback
import com.cylara.news.viewmodel.MapViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMapType

@Composable
fun MapSettingsScreen(model: MapViewModel) {
    // observeAsState makes this screen recompose whenever radarOptions emits, so the selected
    // thumbnail follows the view model.
    val mapSettings = model.radarOptions.observeAsState()
    // This is a plain read on each recomposition, not an observed value, and MapSettingsContent
    // uses it only as the switch's initial state.
    val isRadarAutoplayEnabled = model.preferenceStorage.isRadarAutoplayEnabled()
    AnalyticsEffect("MapSettingsPage")
    val mapType = mapTypeFromTitle(mapSettings.value)

    // Both callbacks are remembered and keyed on model, so the same lambda instances survive
    // recompositions and the remember keys inside MapTypeItem and the switch stay stable. Each
    // toggle builds a new MapViewModelCallback and invokes it with the new value.
    MapSettingsContent(
            isAutoPlayEnabled = isRadarAutoplayEnabled,
            selectedMapType = mapType,
            mapCategories = mapTypes,
            isTablet = MarketUtils.isTablet(),
            onMapTypeSelected = remember(model) { { selected: MapType -> model.setRadarOptions(selected) } },
            onAutoPlayRadar = remember(model) { { enabled: Boolean -> MapViewModelCallback(model, 4).invoke(enabled) } })
}

@Composable
fun MapSettingsContent(isAutoPlayEnabled: Boolean,
                       selectedMapType: WSIMapType,
                       mapCategories: List<MapType>,
                       isTablet: Boolean,
                       onMapTypeSelected: (MapType) -> Unit,
                       onAutoPlayRadar: (Boolean) -> Unit) {
    // The remember has no key, so only the value from the first composition is used. Later changes
    // to isAutoPlayEnabled are ignored, and afterwards only the switch changes this state.
    val autoPlayEnabled = remember { mutableStateOf(isAutoPlayEnabled) }
    Column(modifier = Modifier
            .padding(dimensionResource(id = R.dimen.map_settings_padding))
            .fillMaxSize(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(id = R.string.map_settings),
                color = colorResource(R.color.labelColorPrimary),
                style = MaterialTheme.typography.labelPrimaryStyle())
        Spacer(modifier = Modifier.size(32.dp))

        // One MapTypeItem is drawn per entry, in list order. An empty mapCategories leaves an
        // empty row.
        Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.map_thumbnail_horizontal_spacing))
                , verticalAlignment = Alignment.Top) {
            mapCategories.forEach { mapType ->
                MapTypeItem(mapType, isTablet, selectedMapType, onMapTypeSelected)
            }
        }

        Spacer(modifier = Modifier.size(16.dp))
        Divider(color = colorResource(id = R.color.greyscale002), thickness = 1.dp)
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.map_settings_padding)))
        Text(text = stringResource(id = R.string.radar_playback_option),
                color = colorResource(R.color.labelColorPrimary),
                style = MaterialTheme.typography.labelPrimaryStyle())
        Spacer(modifier = Modifier.size(16.dp))
        Row(horizontalArrangement = Arrangement.Start
                , verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all leftover width, which pushes the switch to the row's
            // end.
            Text(text = stringResource(id = R.string.radar_continious_play),
                    style = MaterialTheme.typography.subtitleStyle(),
                    color = colorResource(R.color.labelColorPrimary),
                    modifier = Modifier.weight(1f))


            // Keeps the switch state in sync with the user's choice and forwards it
            remember(onAutoPlayRadar) {
                { checked: Boolean ->
                    autoPlayEnabled.value = checked
                    // The Switch's checked value reads only autoPlayEnabled, so without the
                    // assignment above it would stay in its old position. This lambda is rebuilt
                    // only when the onAutoPlayRadar instance changes.
                    onAutoPlayRadar(checked)
                }
            }.also { action ->

                Switch(checked = autoPlayEnabled.value, onCheckedChange = action, colors = switchColors())
            }
        }
    }

}

@Composable
fun MapTypeItem(mapType: MapType, isTablet: Boolean, selectedMapType: WSIMapType, onMapTypeSelected: (MapType) -> Unit) {
    // A thumbnail is selected only when selectedMapType.title equals mapType.name exactly.
    // Unselected items still get a border of the same width, in transparent, so selecting one
    // never shifts the layout.
    val strokeBackground = if (selectedMapType.title == mapType.name) R.color.linkLight else R.color.transparent
    Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.map_thumbnail_vertical_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally) {
        // clip comes before clickable in the modifier chain, so the click ripple is confined to
        // the same 12.dp rounded shape as the border. The click lambda is remembered per mapType
        // and callback.
        Image(painter = painterResource(id = mapType.drawable), contentDescription = "",
                modifier = Modifier
                        .size(dimensionResource(id = R.dimen.map_thumbnail))
                        .border(2.dp, colorResource(strokeBackground), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = remember(mapType, onMapTypeSelected) {
                            { onMapTypeSelected(mapType) }
                        }))
        // Tablets get labelStyle for the caption, and other devices get subtitleStyle.
        Text(text = stringResource(id = mapType.title), color = colorResource(R.color.labelColorPrimary),
                style = if (isTablet) MaterialTheme.typography.labelStyle() else MaterialTheme.typography.subtitleStyle())
    }
}
