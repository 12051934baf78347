/*
 * Shows the weather settings as a dialog, with a split menu-and-detail layout on tablets and a
 * single pane on phones. An optional navigation argument is turned into a WeatherSettingsDetail
 * and handed to processNavigationArguments before the layout is drawn. The selected entry is the
 * item in SettingsViewModel.menuItems whose selected flag is true; menu clicks and back actions go
 * back through goTo, and the new list decides which page SettingsDetails renders. The opt-in
 * LiveData of ComposeWeatherViewModel is passed to the menu as hideOnboarding. The view models are
 * scoped to the weather tab's back stack entry, so that entry must be on WeatherScope's
 * navController whenever these functions compose.
 */
package com.cylara.news.ui.settings

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.ui.locations.LocationPage
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsPage
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun SettingsDialogForArguments(
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    detail: String?,
    onMoveToForecast: () -> Unit,
    onClose: () -> Unit,
) {
    // The flag is true exactly when a detail argument was passed, and it is written again on each
    // composition of this function.
    settingsViewModel.pendingRedirect = detail != null
    // valueOf needs the exact constant name, for example "Units" gives
    // WeatherSettingsDetail.Units, and it throws IllegalArgumentException for any other string; a
    // null argument gives null and skips the step below.
    val settingsDetail = detail?.let {
        WeatherSettingsDetail.valueOf(detail)
    }

    settingsDetail?.let { processNavigationArguments(settingsViewModel, it) }

    SettingsDialogInternal(
        settingsViewModel = settingsViewModel,
        onSkipToForecast = onMoveToForecast,
        onClose = onClose,
    )
}

@Composable
fun SettingsDialogInternal(
    settingsViewModel: SettingsViewModel,
    onSkipToForecast: () -> Unit,
    onClose: () -> Unit,
    // Scoped to the weather navigation back stack entry
    composeWeatherViewModel: ComposeWeatherViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId),
    ),
) {
    // Each emission of the menu list recomposes this function, which recomputes selectedItem and
    // the chosen layout.
    val state = settingsViewModel.menuItems.collectAsStateWithLifecycle()
    // Both layouts read this value with !!, so optIn must already hold a value the first time this
    // composes, or it throws.
    val optInState = composeWeatherViewModel.optIn.observeAsState()

    // This is the first item marked selected; null means no detail page is chosen.
    val selectedItem = state.value.find { it.selected }

    Surface(
        modifier = Modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
    ) {
        if (MarketUtils.isTablet()) {
            // On a tablet the detail pane should not start empty, so when nothing is selected,
            // goTo is called during composition with the Units item; first throws
            // NoSuchElementException if the list has no Units entry.
            if (selectedItem == null) {
                val defaultValue =
                    state.value.first { it.detail == WeatherSettingsDetail.Units } // Units is default
                settingsViewModel.goTo(defaultValue)
            }

            // Because the handler is disabled, the system back press is not intercepted here.
            BackHandler(enabled = false, onBack = { onClose() })
            SettingsTabletLayout(
                item = selectedItem,
                menuListItems = state.value,
                onMenuSelect = remember(settingsViewModel) {
                    { menuItem: SettingsMenuListItem -> settingsViewModel.goTo(menuItem) }
                },
                isDetailVisible = optInState.value!!,
                onSkipToForecast = onSkipToForecast,
                onClose = remember(selectedItem, settingsViewModel, onClose) {
                    {
                        // On a tablet, closing while an item is selected calls goTo with that same
                        // item instead of dismissing. onClose only runs when nothing is selected,
                        // and the remember keys rebuild this lambda whenever the selection
                        // changes.
                        if (selectedItem != null) {
                            settingsViewModel.goTo(selectedItem)
                        } else {
                            onClose()
                        }
                    }
                },
            )
        } else {
            SettingsPhoneLayout(
                item = selectedItem,
                menuListItems = state.value,
                onSkipToForecast = onSkipToForecast,
                onClose = onClose,
                onMenuSelect = remember(
                    settingsViewModel,
                    onClose,
                    optInState,
                ) {
                    { menuItem: SettingsMenuListItem? ->
                        if (menuItem == null && optInState.value != true) {
                            onClose()
                        } else {
                            settingsViewModel.goTo(menuItem)
                        }
                    }
                },
                isDetailVisible = optInState.value!!,
            )
        }
    }
}

@Composable
fun SettingsTabletLayout(
    item: SettingsMenuListItem?,
    menuListItems: List<SettingsMenuListItem>,
    onSkipToForecast: () -> Unit,
    onClose: () -> Unit,
    onMenuSelect: (SettingsMenuListItem) -> Unit,
    isDetailVisible: Boolean,
) {
    // The orientation picks a fixed dialog size: 855 by 638 dp in landscape, and 705 by 810 dp in
    // portrait or any other value.
    val orientation = LocalConfiguration.current.orientation
    Row(
        modifier =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier.size(
                width = 855.dp,
                height = 638.dp,
            )
            else Modifier.size(width = 705.dp, height = 810.dp),
    ) {
        // The weights split the leftover row width 0.4 to the menu pane and 0.6 to the detail
        // pane, with the divider between them.
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.greyscale001),
                    RectangleShape,
                )
                .fillMaxSize()
                .weight(0.4f, fill = true)
                .padding(start = 16.dp, top = 16.dp),
        ) {
            // The tablet menu passes filterHidden as true, while the phone menu passes false. A
            // null selection from the menu calls onClose, which is the reselect-or-close lambda
            // built in SettingsDialogInternal.
            SettingsMenu(
                menuListItems = menuListItems,
                filterHidden = true,
                hideOnboarding = isDetailVisible,
                onMenuSelected = remember(onClose, onMenuSelect) {
                    { menuItem: SettingsMenuListItem? ->
                        if (menuItem != null) onMenuSelect(menuItem) else onClose()
                    }
                },
            )
        }
        Divider(
            color = colorResource(id = R.color.greyscale003),
        )
        Box(
            modifier = Modifier.background(
                color = colorResource(id = R.color.greyscale001),
                RectangleShape,
            )
                .weight(0.6f, fill = true).fillMaxWidth(1f),
        ) {
            // The detail pane stays blank when no item is selected or the selected item has no
            // detail.
            item?.detail?.let {
                SettingsDetails(
                    detail = it,
                    onSkipToForecast = onSkipToForecast,
                    onBack = onClose,
                )
            }
        }
    }
}

@Composable
fun SettingsPhoneLayout(
    item: SettingsMenuListItem?,
    menuListItems: List<SettingsMenuListItem>,
    onSkipToForecast: () -> Unit,
    onClose: () -> Unit,
    onMenuSelect: (SettingsMenuListItem?) -> Unit,
    isDetailVisible: Boolean,
) {
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.greyscale001),
                RectangleShape,
            )
            .fillMaxSize(),
    ) {
        // A null item gives a null detail, which is not in the list, so the phone shows the menu
        // until an item with one of these five details is selected.
        if (item?.detail in listOf(
                WeatherSettingsDetail.Reorder,
                WeatherSettingsDetail.Alerts,
                WeatherSettingsDetail.Units,
                WeatherSettingsDetail.WeatherOnboarding,
                WeatherSettingsDetail.Locations,
            )
        ) {
            BackHandler(enabled = false) {
                onMenuSelect(null)
            }
            // Both !! checks pass here, because the membership test above already ruled out a null
            // item or detail.
            SettingsDetails(
                detail = item!!.detail!!,
                onSkipToForecast = onSkipToForecast,
                onBack = {
                    onMenuSelect(null)
                },
            )
        } else {
            // In menu mode the disabled handler would call the dialog's own onClose, not
            // onMenuSelect.
            BackHandler(enabled = false, onBack = onClose)
            Box(
                modifier = Modifier.padding(16.dp),
            ) {
                // Here a null selection calls onClose directly rather than onMenuSelect(null), so
                // the opt-in check in SettingsDialogInternal does not apply to it.
                SettingsMenu(
                    menuListItems = menuListItems,
                    filterHidden = false,
                    hideOnboarding = isDetailVisible,
                    onMenuSelected = remember(onClose, onMenuSelect) {
                        { menuItem: SettingsMenuListItem? ->
                            if (menuItem != null) onMenuSelect(menuItem) else onClose()
                        }
                    },
                )
            }
        }
    }
}

/**
 * The page of one weather settings detail. [showToolbar] shows the title bar's back button;
 * [onSkipToForecast] leaves the settings for the forecast (locations page).
 */
@Composable
fun SettingsDetails(
    locationViewModel: LocationViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId),
    ),
    detail: WeatherSettingsDetail,
    showToolbar: Boolean = true,
    onBack: () -> Unit,
    onSkipToForecast: () -> Unit,
) {
    // getBackStackEntry throws if the weather tab's route is not on the back stack; this entry
    // scopes the view models used for reordering.
    val weatherEntry = WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    // The device row's GPS switch (locations and alerts pages) re-reads the grants and cycles the location updates
    locationViewModel.gpsPermissionState.onResult = SettingsEventHandler(locationViewModel, 0)
    // The branches cover the five details the phone layout checks for, and each branch passes
    // onBack as that page's back or close action.
    when (detail) {
        WeatherSettingsDetail.Reorder -> {
            val settingsViewModel: SettingsViewModel = hiltViewModel(weatherEntry)
            val weatherViewModel: ComposeWeatherViewModel = hiltViewModel(weatherEntry)
            val modules = weatherViewModel.weatherModules.observeAsState()
            // A new mutable copy of the module list is made each time the LiveData emits, so local
            // reordering does not touch the observed list; items stays null until a first value
            // arrives.
            val items = remember(modules.value) { modules.value?.toMutableStateList() }
            // Each reorder passes the current list to updateLayout together with the settings view
            // model. When the page leaves, SettingsItemHandler is called with the same view model.
            ReorderFeedPage(
                items = items,
                onReorder = { updateLayout(it, settingsViewModel) },
                showBackButton = showToolbar,
                onBackClicked = onBack,
                onDispose = SettingsItemHandler(settingsViewModel, 1),
            )
        }
        WeatherSettingsDetail.Units -> TemperatureUnitScreen(showBackButton = showToolbar, onBackClicked = onBack)
        // The locations and alerts pages receive showToolbar as their isTablet argument and share
        // the GPS permission state set up above.
        WeatherSettingsDetail.Locations -> LocationPage(
            isTablet = showToolbar,
            gpsPermissionState = locationViewModel.gpsPermissionState,
            onBackClicked = onBack,
            onSkipToForecast = onSkipToForecast,
        )
        WeatherSettingsDetail.Alerts -> WeatherAlertsSettingsPage(
            isTablet = showToolbar,
            gpsPermissionState = locationViewModel.gpsPermissionState,
            onBackClicked = onBack,
        )
        WeatherSettingsDetail.WeatherOnboarding -> WeatherOnboarding(onboardingItems = onboardingItems, onClose = onBack)
    }
}
