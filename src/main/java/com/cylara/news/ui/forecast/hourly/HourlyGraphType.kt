/*
 * Lists the hourly graphs a user can pick from. Each entry ties together a label string, an icon
 * drawable, a short code and an analytics action name. HourlyGraphPill reads labelResId and icon.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.annotation.DrawableRes
import com.cylara.news.analytics.adobe.WeatherActionName
import com.veldato.nbcots.nbcphiladelphia.android.R

// 'value' is the short code returned by toString()
enum class HourlyGraphType(
    val labelResId: Int,
    @DrawableRes val icon: Int,
    private val value: String,
    val trackingName: WeatherActionName
) {
    TEMP_PRECIP(
        labelResId = R.string.conditions,
        icon = R.drawable.ic_conditions,
        value = "T_P",
        trackingName = WeatherActionName.CONDITIONS
    ),
    TEMP_FEELS_LIKE(
        labelResId = R.string.feels_like_pill,
        icon = R.drawable.ic_feels_like,
        value = "T_F",
        trackingName = WeatherActionName.FEELS_LIKE
    ),
    TEMP_HUMIDITY(
        labelResId = R.string.humidity,
        icon = R.drawable.ic_humidity,
        value = "T_H",
        trackingName = WeatherActionName.HUMIDITY
    ),
    WIND(
        labelResId = R.string.wind,
        icon = R.drawable.ic_wind,
        value = "W",
        trackingName = WeatherActionName.WIND
    ),
    /**
     * Declaration order sets each ordinal and the order of `entries`.
     */
    UV_INDEX(
        labelResId = R.string.uv_index,
        icon = R.drawable.ic_uv_index,
        value = "UV",
        trackingName = WeatherActionName.UV_INDEX
    );

    /**
     * Returns the short code rather than the constant name, so interpolating TEMP_PRECIP gives
     * "T_P". The generated valueOf still matches `name`, so turning a code back into an entry
     * needs a search over `entries`.
     */
    override fun toString(): String {
        return value
    }
}
