/*
 * Describes one map style choice: its name, title string, preview drawable and analytics action.
 */
package com.cylara.news

import androidx.annotation.StringRes
import com.cylara.news.analytics.adobe.WeatherActionName

data class MapType(
    val name: String,
    @StringRes val title: Int,
    val drawable: Int,
    val trackingName: WeatherActionName
)
