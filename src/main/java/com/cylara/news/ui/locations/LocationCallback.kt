/*
 * One-argument function over a LocationViewModel whose kind picks the action: 0 searches by a
 * string, 1 updates locations from a list, and any other kind registers a Compose dispose hook.
 */
package com.cylara.news.ui.locations

import androidx.compose.runtime.DisposableEffectScope
import com.cylara.news.model.room.Location
import com.cylara.news.viewmodel.LocationViewModel

class LocationCallback(private val viewModel: LocationViewModel, private val kind: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> viewModel.getLocationSearchResults(p1 as String)
            1 -> viewModel.updateLocations(ArrayList(p1 as List<Location>))
            else -> return (p1 as DisposableEffectScope).onDispose { viewModel.getLocationSearchResults("") }
        }
        // Kinds 0 and 1 return Unit, while the other kind returns the onDispose result so it can
        // end a DisposableEffect body.
        return Unit
    }
}
