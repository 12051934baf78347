/*
 * Declares location operations: a one-shot current-location fetch that delivers a possibly null
 * result through a callback, starting and stopping updates, and a request that takes a launcher
 * for IntentSender requests.
 */
package com.cylara.news.utils

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao

interface LocationUpdateUtils {
    fun getCurrentLocation(
        locationDao: LocationDao,
        cancellationTokenSource: CancellationTokenSource,
        resultHandler: (android.location.Location?) -> Unit
    )

    fun startLocationUpdates()

    fun stopLocationUpdates()

    fun requestLocationUpdates(
        context: Context,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        action: () -> Unit
    )

    /**
     * The empty companion allows extension members to be declared on
     * LocationUpdateUtils.Companion.
     */
    companion object
}
