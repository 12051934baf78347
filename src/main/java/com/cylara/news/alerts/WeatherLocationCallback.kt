/*
 * Wraps a location callback so that the result is delivered on the main dispatcher through
 * requestCurrentLocationCallback, which also cancels the token source.
 */
package com.cylara.news.alerts

import android.location.Location
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WeatherLocationCallback(
    val viewModel: (Location?) -> Unit,
    val cancellationTokenSource: CancellationTokenSource
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        // A new scope is created on each call, and launch returns at once, so the callback runs
        // later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            requestCurrentLocationCallback(viewModel, location, cancellationTokenSource)
        }
    }
}
