/*
 * Pairs a location with its forecast and news results, plus creation time and a loaded flag.
 */
package com.cylara.news.data

import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult

data class WeatherWrapper(
    val location: Location,
    val weatherForecast: ApiResult<*>,
    val newsFeed: ApiResult<*>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy gets a fresh
     * time.
     */
    val timestamp = System.currentTimeMillis()
    var loaded = false
}
