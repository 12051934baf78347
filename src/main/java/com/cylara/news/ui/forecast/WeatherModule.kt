/*
 * Lists the weather screen's modules in a fixed order. Each module pairs the key used in saved
 * module-name lists with a title string, an analytics action and a layout preview drawable.
 * fromModuleNames turns a list of keys into modules, matching keys exactly and case-sensitively.
 * It keeps the input order and any duplicates, and drops keys that match no entry.
 */
package com.cylara.news.ui.forecast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.cylara.news.analytics.adobe.WeatherActionName
import com.veldato.nbcots.nbcphiladelphia.android.R

enum class WeatherModule(
    val moduleName: String,
    @StringRes val displayName: Int,
    val trackingName: WeatherActionName,
    @DrawableRes val layoutImage: Int,
    val isReorderable: Boolean = true,
) {
    /**
     * This is the only entry that passes false for isReorderable; every other entry takes the
     * default true.
     */
    CURRENT_CONDITIONS(
        "",
        R.string.current_condition_title,
        WeatherActionName.EMPTY,
        R.drawable.ic_current_condition_layout,
        false
    ),
    HOURLY_FORECAST(
        "hourlyForecast",
        R.string.hourly,
        WeatherActionName.HOURLY,
        R.drawable.ic_hourly_layout
    ),
    VIDEO_FORECAST(
        "videoForecast",
        R.string.video_forecast,
        WeatherActionName.VIDEO,
        R.drawable.ic_video_forecast_layout
    ),
    INTERACTIVE_RADAR(
        "interactiveRadar",
        R.string.layer_radar,
        WeatherActionName.RADAR,
        R.drawable.ic_radar_layout
    ),
    TEN_DAY_FORECAST(
        "tenDayForecast",
        R.string.ten_day_forecast_lbl,
        WeatherActionName.TEN_DAY,
        R.drawable.ic_tenday_layout
    ),
    GALLERY(
        "weatherMaps",
        R.string.weather_map_title,
        WeatherActionName.MAPS,
        R.drawable.ic_map_gallery_layout
    ),
    MEET_THE_TEAM(
        "meetTheTeam",
        R.string.meet_the_team_title,
        WeatherActionName.METS,
        R.drawable.ic_meet_the_team_layout
    ),
    ;

    companion object {
        /**
         * A null list gives an empty list. For example, ["tenDayForecast", "bogus",
         * "hourlyForecast"] yields [TEN_DAY_FORECAST, HOURLY_FORECAST].
         */
        fun fromModuleNames(moduleNames: List<String>?): List<WeatherModule> =
            moduleNames?.mapNotNull { name -> entries.find { name == it.moduleName } } ?: emptyList()
    }
}
