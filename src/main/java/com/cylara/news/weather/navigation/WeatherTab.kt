package com.cylara.news.weather.navigation

/** The weather tab's pages, by the value of the tab link's "filter" parameter. */
enum class WeatherTab(val value: String) {
    /**
     * Changing a value changes which filter parameter selects the page.
     */
    FORECAST("forecast"),
    RADAR("radar")
}
