/*
 * Supplies previews with a single Location built with the same arguments as the second
 * LocationListProvider row, created once in the companion so every read of values yields that one
 * object.
 */
package com.cylara.news.ui.preview.provider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cylara.news.model.room.Location

class LocationProvider : PreviewParameterProvider<Location> {
    override val values: Sequence<Location>
        get() = sequenceOf(location)

    companion object {
        val location = Location(
            "TwcLocation 2",
            0,
            0.0,
            0.0,
            "NewYork, NY",
            "",
            "",
            "",
            false,
            false,
            true,
            true,
            true,
            false,
            System.currentTimeMillis().toString(),
            0L
        )
    }
}
