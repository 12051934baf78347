/*
 * Shows the map settings in a modal bottom sheet, with a pill-shaped tab switcher above the
 * content for the chosen tab. MapSettings owns the sheet and passes one shared MutableState down.
 * BottomSheetContent stacks a spacer surface, the toggle, a divider and the tab's content. The
 * toggle reports taps through onTabSelected, whose lambda writes that same state, so a change
 * recomposes both the highlight and the content below.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MapSettings(model: MapViewModel, selectedTab: MutableState<MapSettingsTab>, onDismiss: () -> Unit) {
    // The maximum width is set to the full screen width in dp, so the sheet can span the whole
    // screen. A transparent scrim leaves the map behind it undimmed, and with dragHandle set to
    // null no handle is drawn.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(),
        sheetMaxWidth = LocalConfiguration.current.screenWidthDp.dp, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = colorResource(id = R.color.greyscale001), scrimColor = colorResource(id = R.color.transparent),
        dragHandle = null) {
        BottomSheetContent(
            selectedTab = selectedTab,
            onTabSelected = { selectedTab.value = it }) { tab ->
            when (tab) {
                // Layers and Overlays each get their own page, and any other tab value falls
                // through to MapSettingsScreen.
                MapSettingsTab.Layers -> LayerSettingsScreen(model)
                MapSettingsTab.Overlays -> OverlayPage(model)
                else -> MapSettingsScreen(model)
            }
        }
    }
}
@Composable
fun BottomSheetContent(selectedTab: MutableState<MapSettingsTab>, onTabSelected: (MapSettingsTab) -> Unit, content: @Composable ColumnScope.(MapSettingsTab) -> Unit) {
    Column(modifier = Modifier.background(color = colorResource(id = R.color.greyscale001), shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally) {
        MapSettingsSurface()
        MapSettingsToggle(selectedTab, onTabSelected)
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.map_settings_divider_spacing)))
        Divider(color = colorResource(id = R.color.greyscale002))
        // Settings content takes the full available width of the sheet.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Reading selectedTab.value here ties this content to the shared state, so a tap in
            // the toggle swaps the page on the next recomposition.
            content(selectedTab.value)
        }
        // Reserves the height of the navigation bar inset, so the last settings rows stay above
        // the system navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

@Composable
fun MapSettingsSurface() {
    // An empty Surface with 8dp of vertical padding acts only as a gap: 8dp above plus 8dp below
    // gives 16dp of space over the toggle.
    Surface(modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)) {}
}
@Composable
fun MapSettingsToggle(selectedTab: MutableState<MapSettingsTab>, onTabSelected: (MapSettingsTab) -> Unit) {
    Row(modifier = Modifier
        .background(
            color = colorResource(R.color.greyscale002), shape = RoundedCornerShape(100.dp)
        )
        .padding(6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Builds one chip per entry, in the order the enum declares them, so that order sets the
        // order of the chips.
        for (tab in MapSettingsTab.entries) {
            val selected = selectedTab.value == tab
            // A selected chip gets a 1dp shadow and, further down, the e2_color background.
            // Unselected chips stay flat and transparent.
            Surface(shape = RoundedCornerShape(100.dp), color = colorResource(R.color.transparent),
                shadowElevation = if (selected) 1.dp else 0.dp) {
                // Each chip keeps its own remembered interaction source. It is passed to clickable
                // with indication = null, so a tap shows no ripple.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // The icon tint and the label colour share this value, so both switch between
                // primary and secondary together.
                val foregroundColor = if (selected) {
                    colorResource(R.color.labelColorPrimary)
                } else {
                    colorResource(R.color.labelColorSecondary)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = if (selected) colorResource(R.color.e2_color) else colorResource(
                                R.color.transparent
                            ), shape = RoundedCornerShape(100.dp)
                        )
                        .clip(RoundedCornerShape(100.dp))

                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // This only reports which tab was tapped; the caller's lambda is what
                            // updates the shared state.
                            onTabSelected(tab)
                        }, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(tab.iconResId), contentDescription = "", modifier = Modifier.size(16.dp),
                        tint = foregroundColor
                    )
                    Text(
                        stringResource(tab.labelResId), modifier = Modifier.fillMaxWidth(), color = foregroundColor, style = MaterialTheme.typography.labelStyle()
                    )
                }
            }
        }
    }
}
