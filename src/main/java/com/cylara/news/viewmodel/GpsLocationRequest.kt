package com.cylara.news.viewmodel

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The radar's GPS button: once the device location settings pass (a resolvable failure opens the
 * system dialog through [launcher], whose OK result calls [fetchGpsLocation]), the device location
 * is fetched.
 */
fun LocationViewModel.requestGpsLocation(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>) {
    locationUpdateUtils.requestLocationUpdates(context, launcher) { fetchGpsLocation() }
}

/**
 * Updates the device-location row from the device's position and emits that row on
 * [LocationViewModel.gpsLocation] (null when the device has no location or the lookup fails).
 */
fun LocationViewModel.fetchGpsLocation() {
    locationUpdateUtils.getCurrentLocation(locationDao, CancellationTokenSource()) { deviceLocation ->
        viewModelScope.launch(Dispatchers.IO) {
            gpsLocation.emit(deviceLocation?.let {
                locationDao.updateCurrentLocationFromBackground(it, configUtils, apiClient, saveLocation = false)
            })
        }
    }
}
