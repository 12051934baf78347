/*
 * Shows the weather locations screen. LocationPage reads search results, saved and recent
 * locations from shared view models and the location DAO, and flattens them into one sectioned
 * list. It hands that list, plus callbacks into the view models, to LocationListing, which
 * switches between search results and the saved/recent list. It also owns the search flag and the
 * dialog flags, which callbacks set so that a confirmation dialog shows on the next composition.
 * When the page pauses or leaves composition, the alert subscription is updated.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

/**
 * Owns no data of its own. showSearchViewInit and isEmptyList belong to LocationPage, and both the
 * back action and the GPS toggle callback write the search flag.
 */
@Composable private fun LocationListing(
    savedLocations: List<Location>?,
    searchResults: List<WeatherLocation>?,
    showSearchViewInit: MutableState<Boolean>,
    isEmptyList: MutableState<Boolean>,
    isTablet: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    navigateForward: () -> Unit,
    skipForwardToForecast: () -> Unit,
    removeLocation: (Location) -> Unit,
    selectedLocationToForecast: (Location, Boolean) -> Unit,
    getCheckboxPressed: (Location) -> Unit,
    getPressedItem: (List<SavedRecentLocation>) -> Unit,
    toggleCurrentLocationWhenGpsIsDisabled: (Boolean) -> Unit,
    locations: SnapshotStateList<SavedRecentLocation>,
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recompositions. It has to be attached to
    // SearchView through the modifier before either focus request runs.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back shows on every tablet layout, and on a tablet market device only while search is
        // open.
        TitleBar(
            showBack = isTablet || (MarketUtils.isTablet() && showSearchViewInit.value),
            {
                // Back first closes an open search, otherwise leaves the page
                if (showSearchViewInit.value) {
                    showSearchViewInit.value = false
                    // Drops focus from the search field as search closes, so the field does not
                    // stay focused once the list comes back.
                    focusManager.clearFocus()
                } else {
                    onBackClicked()
                }
            },
            stringResource(R.string.locations)
        )
        SearchView(
            modifier = Modifier.focusRequester(focusRequester),
            { toggleCurrentLocationWhenGpsIsDisabled(it) }, showSearchViewInit.value, onSearchQueryChanged, isEmptyList
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            color = colorResource(R.color.greyscale002)
        )
        if (showSearchViewInit.value) {
            // Asks for focus again after the page resumes, for example on return from another
            // screen. The flag is checked again because it may have changed by the time the event
            // arrives.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                if (showSearchViewInit.value) {
                    focusRequester.requestFocus()
                }
            }
            // Keyed on Unit, so it runs once each time the search branch enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            // Picks are converted with isSaved false, so a search result always goes to the save
            // route and never hits the max-saved check.
            LocationResults(searchResults) { selectedLocationToForecast(it.toLocation(), false) }
        } else {
            LocationList(
                savedLocations, isEmptyList, gpsPermissionState, getPressedItem, removeLocation, getCheckboxPressed, selectedLocationToForecast, navigateForward, skipForwardToForecast,
                reorderableLocations = locations,
            )
        }
    }
}
@Composable fun LocationPage(
    isTablet: Boolean,
    gpsPermissionState: GpsPermissionState,
    onBackClicked: () -> Unit,
    onSkipToForecast: () -> Unit,
) {
    // Shared with SearchView and LocationList. While it is true, the recent section is left out of
    // the rebuilt list below.
    val isEmptyList = rememberSaveable { mutableStateOf(false) }
    val composeWeatherViewModel = CreateSharedViewModel<ComposeWeatherViewModel>()
    val locationViewModel = CreateSharedViewModel<LocationViewModel>()
    val alertsViewModel = CreateSharedViewModel<WeatherAlertsViewModel>()

    val searchResults = locationViewModel.searchResultsView.observeAsState()
    val showSearchViewInit = rememberSaveable { mutableStateOf(false) }
    val locationDao = locationViewModel.locationDao
    val savedLocations = locationDao.observeSavedLocations().observeAsState()
    // Remembered so the mapped LiveData is created once. Without this, each recomposition would
    // build a new LiveData and observeAsState would subscribe again. Only rows whose locationType
    // is "recent" pass the filter.
    val currentLocation = remember {
        locationDao.observeLocations().map { all -> all.filter { it.locationType == "recent" } }
    }.observeAsState()

    val showRemoveLocationsDialog = rememberSaveable { mutableStateOf(false) }
    val showMaxSaveLocationsDialog = rememberSaveable { mutableStateOf(false) }
    val activeLocation = rememberSaveable { mutableStateOf<Location?>(null) }
    // Header rows carry a string resource and no location, and sit in the same list as the
    // location rows.
    val savedLocationsTitle = SavedRecentLocation(true, true, R.string.save_locations, null)
    val recentLocationsTitle = SavedRecentLocation(true, false, R.string.recents, null)
    val locations = remember { SnapshotStateList<SavedRecentLocation>() }

    // Rebuild the list: each section gets its title row before its first entry
    locations.clear()
    // The list is cleared and refilled on every composition. For 2 saved and 1 recent location it
    // gets 5 rows: saved title, 2 saved rows, recents title, 1 recent row. An empty or null
    // section adds no title. mapIndexed is used only to loop, and its result is dropped.
    savedLocations.value?.mapIndexed { index, location ->
        if (index == 0) {
            locations.add(savedLocationsTitle)
        }
        locations.add(SavedRecentLocation(true, location))
    }
    if (!isEmptyList.value) {
        currentLocation.value?.mapIndexed { index, location ->
            if (index == 0) {
                locations.add(recentLocationsTitle)
            }
            locations.add(SavedRecentLocation(false, location))
        }
    }

    // The null key means the effect is never restarted by a key change. onPauseOrDispose runs on
    // pause and when the page leaves composition, so saved and removed locations reach the alert
    // subscription.
    LifecycleResumeEffect(null) {
        onPauseOrDispose {
            Timber.d("Calling updateAlertSubscription()")
            locationViewModel.twcAlertsManager.updateAlertSubscription()
        }
    }

    AnalyticsEffect("Location Page")

    // Callbacks are positional. The navigateForward slot clears recent locations and the
    // skipForwardToForecast slot tracks an "EDIT" action. The removeLocation slot skips to the
    // main forecast, the getCheckboxPressed slot opens the remove dialog, and the getPressedItem
    // slot stores the pressed list.
    LocationListing(
        savedLocations.value,
        searchResults.value,
        showSearchViewInit,
        isEmptyList,
        isTablet,
        gpsPermissionState,
        onBackClicked,
        { locationViewModel.getLocationSearchResults(it) },
        { locationViewModel.clearRecentLocations() },
        { locationViewModel.trackLocationAction("EDIT") },
        { savedLocation ->
            locationViewModel.skipToMainForecastUserForRecentOnce(savedLocation, onMainForecastSelected = { onSkipToForecast() })
        },
        { location, isSaved ->
            composeWeatherViewModel.selectedSearchLocationToForecast(location, isSaved, savedLocations.value) {
                // Only sets the flag. The dialog further down shows on the next composition.
                showMaxSaveLocationsDialog.value = true
            }
        },
        { location ->
            activeLocation.value = location
            // The location is stored before the flag is set, because the remove dialog reads its
            // name with a non-null assertion.
            showRemoveLocationsDialog.value = true
        },
        { locationViewModel.insertLocationForSaved(it) },
        { isActive ->
            showSearchViewInit.value = isActive
            // Opens or closes search and also tells the view model about the GPS-off state.
            locationViewModel.toggleCurrentLocationForGpsOffState(isActive)
        },
        locations = locations,
    )

    if (showMaxSaveLocationsDialog.value) {
        ConfirmationDialog(
            title = stringResource(R.string.max_save_locations_title),
            message = stringResource(R.string.max_save_locations_desc),
            positiveButton = stringResource(R.string.max_save_locations_ok),
            onDismiss = { showMaxSaveLocationsDialog.value = false },
            onConfirm = { showMaxSaveLocationsDialog.value = false }
        )
    }
    // Depends on activeLocation having been set in the same callback that raised this flag.
    // Confirming closes the dialog first, then deletes.
    if (showRemoveLocationsDialog.value) {
        ConfirmationDialog(
            title = stringResource(R.string.remove_location),
            message = stringResource(id = R.string.remove_location_message, activeLocation.value!!.name),
            positiveButton = stringResource(R.string.confirm),
            negativeButton = stringResource(R.string.dismiss),
            onDismiss = { showRemoveLocationsDialog.value = false },
            onConfirm = {
                showRemoveLocationsDialog.value = false
                activeLocation.value?.let { locationViewModel.deleteLocation(it) }
            }
        )
    }
}

/**
 * A null list means no search has been made yet, so nothing is drawn. An empty list shows the
 * no-results message.
 */
@Composable fun LocationResults(
    searchResults: List<WeatherLocation>?,
    onLocationClick: (WeatherLocation) -> Unit,
) {
    if (searchResults != null) {
        if (searchResults.isEmpty()) {
            ShowNoResults()
        } else {
            ShowSearchResult(onLocationClick, searchResults)
        }
    }
}

/** The weather settings' view models are shared with the weather tab's back stack entry. */
@Composable
inline fun <reified T : ViewModel> CreateSharedViewModel(): T =
    hiltViewModel(WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId))

/** A search result as a location row; it is not stored until it is saved or visited. */
private fun WeatherLocation.toLocation() = Location(
    placeId = placeId.orEmpty(), order = -1, latitude = latitude ?: 0.0, longitude = longitude ?: 0.0,
    name = locale.orEmpty(), postalCode = postalCode.orEmpty(), countryCode = countryCode.orEmpty(),
    state = state.orEmpty(), isNwsAlertOn = false, isLightningAlertOn = false, isPrecipitationAlertOn = false,
    isCurrent = false, isGpsEnabled = true, isDeletable = true, locationType = "recent",
    timestamp = System.currentTimeMillis(),
)

/**
 * Opens the save-location dialog for a search result or a recent location; saving one more
 * location past [MAX_SAVED_LOCATIONS] calls [onMaxReached] instead.
 */
private fun ComposeWeatherViewModel.selectedSearchLocationToForecast(
    location: Location,
    isSaved: Boolean,
    savedLocations: List<Location>?,
    onMaxReached: () -> Unit,
) {
    // Only deletable saved rows count, and a null list counts as 0. With 10 deletable rows plus a
    // non-deletable one, 10 >= 10 and the dialog opens. With 9, it navigates. When isSaved is
    // false, it always navigates.
    if (isSaved && (savedLocations?.count { it.isDeletable } ?: 0) >= MAX_SAVED_LOCATIONS) {
        onMaxReached()
    } else {
        // Navigation goes through ComposeWeatherViewModel, and the location is handed to the
        // SaveLocation route as it is.
        navigateTo(WeatherNavRoute.SaveLocation(location))
    }
}

/** The most locations a user saves (max_save_locations_desc); the device's and market's rows are not counted. */
const val MAX_SAVED_LOCATIONS = 10
