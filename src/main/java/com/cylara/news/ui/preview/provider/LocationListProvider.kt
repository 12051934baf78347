/*
 * Supplies Compose previews with one fixed list of six Location rows: two with "TwcLocation" ids,
 * of which only the second is flagged as GPS, followed by four saved entries with numeric ids.
 * Every row is built by the companion helper.
 */
package com.cylara.news.ui.preview.provider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cylara.news.model.room.Location

class LocationListProvider : PreviewParameterProvider<List<Location>> {
    override val values: Sequence<List<Location>>
        get() = sequenceOf(
            listOf(
               makeLocation("TwcLocation 1", "Your Location", false, false),
                makeLocation("TwcLocation 2", "NewYork, NY", true, false),
                makeLocation("1", "San Francisco, CA", false, true),
                makeLocation("2", "San Antanio, US", false, true),
                makeLocation("3", "New Jerssy, US", false, true),
                makeLocation("4", "New Mexico, US", false, true),
            )
        )

    companion object {
        // Arguments are positional and must follow Location's constructor order; isGps fills the
        // twelfth slot and isSaved the fourteenth, coordinates are zero, and the current time is
        // stamped as a string.
        fun makeLocation(id: String, cityName: String, isGps: Boolean, isSaved: Boolean) =
            Location(
                id,
                0,
                0.0,
                0.0,
                cityName,
                "",
                "",
                "",
                false,
                false,
                true,
                isGps,
                true,
                isSaved,
                System.currentTimeMillis().toString(),
                0L
            )
    }
}
