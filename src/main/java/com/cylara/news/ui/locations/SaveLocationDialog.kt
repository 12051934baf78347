/*
 * Shows a dialog for a picked location that loads its current conditions and lets the user save it
 * or go on without saving. On entering composition it asks the view model to fetch conditions,
 * then shows a skeleton, the loaded content or a retry screen depending on the observed ApiResult.
 * Leaving composition cancels the fetch job and resets a result to Loading. Backing out of, or
 * skipping, an unsaved location opens a confirmation dialog first.
 */
package com.cylara.news.ui.locations

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.forecast.RetryScreen
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.WeatherScope
import kotlinx.coroutines.flow.map
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun SaveLocationDialog(
    location: Location,
    model: LocationViewModel = hiltViewModel(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    ),
    onBack: () -> Unit,
    onMoveToForecast: () -> Unit,
    onBackgroundColorChange: (Boolean) -> Unit
) {
    // Both flags are saveable, so an open confirmation and the action it guards survive rotation;
    // isBackToSearch picks its title and what dismissing does.
    var showConfirmation by rememberSaveable { mutableStateOf(false) }
    var isBackToSearch by rememberSaveable { mutableStateOf(false) }
    val locationState = model.viewLocationApiResult.observeAsState(ApiResult.Loading)
    // How many more locations may be saved; 0 until the stored rows arrive.
    val timeFormatState = remember {
        // remember keeps one flow across recompositions instead of rebuilding it each time; only
        // rows both saved and deletable count, so three such rows give MAX_SAVED_LOCATIONS minus
        // 3.
        model.locationDao.flowLocations().map { all ->
            MAX_SAVED_LOCATIONS - all.count { it.isSavedLocation && it.isDeletable }
        }
    }.collectAsState(initial = 0)
    val currentConfig = LocalConfiguration.current
    // Tablets get a 600 dp wide box, 638 dp tall in landscape and 760 dp in portrait; phones fill
    // the screen.
    val modifier = when {
        MarketUtils.isTablet() -> if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier.size(
            600.dp, 638.dp
        ) else Modifier.size(600.dp, 760.dp)

        else -> Modifier.fillMaxSize()
    }

    AnalyticsEffect(key = "SaveLocationDialog")
    // Keyed on Unit, so the fetch runs once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        model.getClickedLocation(location)
    }
    DisposableEffect(Unit) {
        onDispose {
            model.clickedLocationJob?.cancel()
            model.locationApiResult.value = ApiResult.Loading
        }
    }

    when (locationState.value) {
        is ApiResult.Loading -> {
            LocationDialogSkeleton(
                modifier = modifier, expanded = MarketUtils.isTablet()
            ) { onBack() }
        }

        is ApiResult.Success<*> -> {
            // The nullable cast lets a Success with no data reach the content as null.
            val condition = locationState.value.dataOrNull() as CurrentConditionsUIModel?

            SaveLocationDialogInternal(currentLocation = location,
                currentConditionsUIModel = condition,
                isExpanded = MarketUtils.isTablet(),
                isNew = timeFormatState.value,
                modifier = modifier,
                onBack = {
                    if (location?.isSaved == true) {
                        // A saved location leaves at once; an unsaved one opens the confirmation
                        // in back-to-search mode.
                        onBack()
                    } else {
                        showConfirmation = true
                        isBackToSearch = true
                    }
                },
                onMoveToForecast = { isSaveClicked ->
                    if (isSaveClicked) {
                        // Save hands onMoveToForecast to the view model to call; skipping opens
                        // the confirmation in skip-to-forecast mode instead.
                        model.addNewLocation(onMoveToForecast, location)
                    } else {
                        showConfirmation = true
                        isBackToSearch = false
                    }
                })
        }

        is ApiResult.Error -> {
            // Retry repeats the same fetch as the launch effect.
            RetryScreen(showRetry = MarketUtils.isTablet(), showLocationDialog = true,
                onDismiss = { onBack() }, onRetry = {
                    model.getClickedLocation(location)
                })
        }
    }

    // This runs during composition, so it is called again on every recomposition while the result
    // is Success.
    if (locationState.value is ApiResult.Success<*>) onBackgroundColorChange.invoke(false)
    if (showConfirmation) {
        // Confirm only closes this dialog; dismiss carries out the guarded action, going back or
        // adding the current address and moving to the forecast, then closes.
        ConfirmationDialog(
            title = if (isBackToSearch) stringResource(id = R.string.back_to_search) else stringResource(
                id = R.string.skip_to_forecast
            ),
            message = stringResource(id = R.string.alert_not_saved),
            positiveButton = stringResource(id = R.string.confirm),
            negativeButton = stringResource(id = R.string.dismiss),
            onConfirm = { showConfirmation = false },
            onDismiss = {
                if (isBackToSearch) {
                    onBack()
                } else {
                    model.addCurrentAddress(onMoveToForecast, location)
                }
                showConfirmation = false
            })
    }
}
