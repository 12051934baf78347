/*
 * Fills a lazy row with one entry per hourly model. preferredChoice 0 picks the FeelsLikeIndexed
 * builders and any other value picks the HumidityIndexed builders.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.ui.weather.hourly.HourlyUiModel

class HourlyIndexedLazyRowItems(val items: ArrayList<HourlyUiModel>,val humidityItems: ArrayList<*>, val preferredChoice: Int): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (preferredChoice) {
            0 -> {
                // The arguments are count, key, content type and item content; a null key makes
                // each entry keyed by its position.
                scope.items(items.size, null,
                  FeelsLikeIndexed2(items), FeelsLikeIndexed3(items, items, humidityItems))
            }
            else -> {
                scope.items(items.size, null,
                  HumidityIndexed2(items), HumidityIndexed3(items, items, humidityItems))
            }
        }
    }
}
