/*
 * Hands a current-location result to the callback, then cancels the token source that was given to
 * the location request.
 */
package com.cylara.news.alerts

import android.location.Location
import com.google.android.gms.tasks.CancellationTokenSource

internal fun requestCurrentLocationCallback(callback: (Location?) -> Unit, location: Location?,
                               cancellationTokenSource: CancellationTokenSource) {
    callback.invoke(location)
    cancellationTokenSource.cancel()
}
