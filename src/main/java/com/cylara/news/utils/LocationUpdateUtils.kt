package com.cylara.news.utils

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao
import com.cylara.news.viewmodel.LocationResultHandler
import com.cylara.news.viewmodel.RequestLocationAction

/**
 * Contract for one-shot location lookup, continuous updates and the runtime permission request.
 */
interface LocationUpdateUtils {
    /**
     * Results are delivered through resultHandler, and the token lets the caller cancel the
     * pending request.
     */
    fun getCurrentLocation(
        locationDao: LocationDao,
        cancellationTokenSource: CancellationTokenSource,
        resultHandler: LocationResultHandler
    )

    fun startLocationUpdates()

    fun stopLocationUpdates()

    fun requestLocationPermission(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>,
        action: RequestLocationAction
    )

    /**
     * Empty companion lets extensions be declared on LocationUpdateUtils itself.
     */
    companion object
}
