/*
 * One-argument function whose kind chooses the work. Kind 0 turns a network WeatherLocation into a
 * Location and passes it, with true, to the two-argument callback. Kind 1 and any other kind pass
 * the callback and a ResponseObserverConfig to a function in a Ktor plugin package and return its
 * result.
 */
package com.cylara.news.ui.locations

import com.cylara.news.model.room.Location
import com.cylara.news.network.model.WeatherLocation
import io.ktor.client.plugins.observer.ResponseObserverConfig

class WeatherLocationCallback(private val kind: Int, private val callback: (Any?, Any?) -> Any?) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val location = p1 as WeatherLocation
                // Null fields fall back to empty text or 0.0 coordinates, the second field is -1,
                // and the entry is tagged "recent" with the current time in milliseconds.
                callback(
                    Location(
                        location.placeId ?: "",
                        -1,
                        location.latitude ?: 0.0,
                        location.longitude ?: 0.0,
                        location.locale ?: "",
                        location.postalCode ?: "",
                        location.countryCode ?: "",
                        location.state ?: "",
                        false,
                        false,
                        false,
                        false,
                        true,
                        true,
                        "recent",
                        System.currentTimeMillis()
                    ), true
                )
            }
            1 -> return io.ktor.client.plugins.logging.b(callback, p1 as ResponseObserverConfig)
            else -> return io.ktor.client.plugins.observer.b(callback, p1 as ResponseObserverConfig)
        }
        // Kind 0 ignores the callback's result and returns Unit.
        return Unit
    }
}
