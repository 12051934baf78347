package com.cylara.news.alerts

import android.location.Location
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.viewmodel.LocationResultHandler

/**
 * The handler gets the location first, even when it is null, and only then is the cancellation
 * token source called.
 */
internal fun requestCurrentLocationCallback(callback: LocationResultHandler, location: Location?,
                               cancellationTokenSource: CancellationTokenSource) {
    callback.invoke(location)
    cancellationTokenSource.a()
}
