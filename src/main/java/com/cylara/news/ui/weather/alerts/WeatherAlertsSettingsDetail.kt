/*
 * Builds the settings screen where the user picks which weather alerts each saved location
 * receives. WeatherAlertsSettingsPage passes the view model's alert list and its expand and toggle
 * handlers to WeatherAlertsSettingsDetail. That function draws one expandable location card per
 * entry, and LocationAlertRow draws a labelled switch for each alert inside a card. Switch taps go
 * back to the view model through onCheckChanged. The use case's synchronize call runs when the
 * page pauses or leaves composition.
 */
package com.cylara.news.ui.weather.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.compose.BasicDivider
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.theme.bodyStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.locations.SavedLocationItem
import com.cylara.news.ui.locations.SetAlerts
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.utils.AnalyticsEffect
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun WeatherAlertsSettingsPage(
    viewModel: WeatherAlertsViewModel = hiltViewModel(),
    isTablet: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit
) {
    AnalyticsEffect("WeatherAlertsSettingsPage")
    // With a null key this effect is set up once, and onPauseOrDispose fires both when the screen
    // pauses and when it leaves composition. So synchronize runs whether the user backgrounds the
    // app or navigates back.
    LifecycleResumeEffect(null) {
        onPauseOrDispose {
            viewModel.weatherAlertUseCase.synchronize()
        }
    }

    Column(
        modifier = Modifier.safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(isTablet, onBackClicked, stringResource(id = R.string.manage_weather_alerts))

        WeatherAlertsSettingsDetail(
            list = viewModel.locationAlerts,
            expandClick = viewModel::onAlertExpanded,
            gpsPermissionState = gpsPermissionState,
            onCheckChanged = viewModel::onAlertToggleSelected
        )
    }
}

@Composable
fun WeatherAlertsSettingsDetail(list: SnapshotStateList<LocationAlert>?,
                       expandClick: (LocationAlert, Boolean) -> Unit,
                       gpsPermissionState: GpsPermissionState,
                       onCheckChanged: (LocationAlert, SetAlerts) -> Unit
) {
    // A null list draws nothing, not even the empty padded column.
    if (list != null) {
        // The permission state holder is kept, not its value, so each card reads background.value
        // inside its own content and follows permission changes.
        val background = gpsPermissionState.hasBackgroundPermission

        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items come straight from the SnapshotStateList, so adding, removing or replacing an
            // entry in the view model recomposes the list.
            items(list) { locationAlert ->
                val editModeState = mutableStateOf(false)
                SavedLocationItem(
                    modifier = Modifier,
                    location = locationAlert.location,
                    editing = editModeState,
                    gpsState = gpsPermissionState,
                    expanded = locationAlert.expanded,
                    onToggleExpanded = {
                        expandClick.invoke(locationAlert, it)
                    },
                    alertsOn = locationAlert.alerts.any { alert -> alert.selected }
                ) {
                    // TWC locations only list their alerts once the permission state is set
                    val expandable = locationAlert.location.isTwcLocation()
                    // Locations that are not TWC always show their alert rows. A TWC location
                    // shows them only while background permission is granted. For example, a TWC
                    // card with background false expands to no rows.
                    if (expandable == false || (expandable && background.value)) {
                        LocationAlertRow(locationAlert, onAlertToggle = { location, alert ->
                            onCheckChanged(location, alert)
                        })
                    }
                }
            }
        }
    }
}

@Composable
fun LocationAlertRow(
    locationAlert: LocationAlert,
    onAlertToggle: (LocationAlert, SetAlerts) -> Unit,
) {
    // Both labels are resolved here, outside the loop, because the semantics block below is not
    // composable and cannot call stringResource.
    val offText = stringResource(R.string.off_button)
    val onText = stringResource(R.string.on_button)

    BasicDivider()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A title of 0 means the alert carries its own text, so the pair is (titleStr,
        // descripStr). Any other title is treated as a string resource id and is resolved together
        // with description.
        locationAlert.alerts.forEach { alert ->
            val names = alert.titleStr.takeIf { alert.title == 0 }?.let { it to alert.descripStr }
                ?: (stringResource(id = alert.title) to
                        stringResource(id = alert.description))
            // Merging descendants makes the title, description and switch read as one
            // accessibility node.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.Top
            ) {
                // Weights of 0.8 and 0.2 split the row width four to one between the text and the
                // switch.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = names.first,
                        style = MaterialTheme.typography.labelPrimaryStyle(),
                    )
                    Text(
                        text = names.second,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyStyle(),
                    )
                }
                // The new checked value is ignored. The alert itself is handed to onAlertToggle,
                // so the switch keeps showing alert.selected until the list entry changes.
                Switch(
                    checked = alert.selected,
                    onCheckedChange = { onAlertToggle(locationAlert, alert) },
                    modifier = Modifier
                        .weight(0.2f)
                        .semantics(mergeDescendants = true) {}
                        .clearAndSetSemantics {
                            // The switch's own semantics are cleared and replaced with the on or
                            // off text that matches alert.selected.
                            if (alert.selected) stateDescription = onText
                            else stateDescription = offText
                        },
                    colors = switchColors()
                )
            }
        }
    }
}
