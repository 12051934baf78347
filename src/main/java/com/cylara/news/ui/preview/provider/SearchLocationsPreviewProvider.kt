/*
 * Supplies search-result previews with one list of five WeatherLocation entries, each built from
 * an id running 1 to 5, a place name and a region string.
 */
package com.cylara.news.ui.preview.provider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cylara.news.network.model.WeatherLocation

class SearchLocationsPreviewProvider: PreviewParameterProvider<List<WeatherLocation>> {
    override val values: Sequence<List<WeatherLocation>>
        get() = sequenceOf(
            listOf(
                WeatherLocation("1", "NewYork", " NY"),
                WeatherLocation("2", "San Francisco", "CA"),
                WeatherLocation("3", "San Antanio", "US"),
                WeatherLocation("4", "New Jerssy", "US"),
                WeatherLocation("5", "New Mexico", "US")
            )
        )
}
