/*
 * A single shared cache of weather widget forecasts keyed by string, whose store accepts a news
 * feed only if it is really a forecast.
 */
package com.cylara.news.network

import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.WeatherWidgetForecast

object WeatherForecastCache : InMemoryCache<String, WeatherWidgetForecast>() {
    override fun store(key: String, newsFeed: NewsFeed) {
        // The cast throws ClassCastException for a NewsFeed that is not a WeatherWidgetForecast.
        put(key, newsFeed as WeatherWidgetForecast)
    }
}
