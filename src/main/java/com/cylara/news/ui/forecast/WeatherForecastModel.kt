package com.cylara.news.ui.forecast

import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.WeatherForecast

/** The two answers the weather screen is built from: the forecast and the weather news feed. */
class WeatherForecastModel {
    var forecast: WeatherForecast? = null
    var newsFeed: NewsFeed? = null
}
