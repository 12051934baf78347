/*
 * Suspends while the stored device location is brought in line with a new fix: with none it
 * removes that row, otherwise it writes the fix through the DAO using the ViewModel's config and
 * API client.
 */
package com.cylara.news.viewmodel

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.handleCurrentLocation(
    location: Location?,
    viewModel: LocationViewModel,
    currentLocation: (Location?) -> Unit
) {
    // With no location, only the device's own row ("TwcLocation 1") is cleared.
    if (location == null) {
        viewModel.locationDao.deleteByName("TwcLocation 1")
    } else {
        viewModel.locationDao.updateCurrentLocationFromBackground(
            location = location,
            configUtils = viewModel.configUtils,
            apiClient = viewModel.apiClient,
            saveLocation = true
        )
    }

    // The callback runs in a child coroutine on the main dispatcher, so it may touch UI, and it
    // starts only after the DAO call above has returned.
    launch(Dispatchers.Main) {
        currentLocation(location)
    }
}
