/*
 * Turns a weather forecast into the rows of an hourly strip and stores them on a ForecastUiModel.
 * populateHourlyModels puts the current observation first and the hourly observations after it,
 * then maps each one to an HourlyUiModel. It takes the temperature unit from PreferenceStorage,
 * and it gets a themed icon URL from ConfigUtils using the app's dark-mode state. Its only output
 * is the assignment to forecastUiModel.hourlyUiModels, which replaces any earlier list.
 */
package com.cylara.news.ui.weather.hourly

import android.content.Context
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.isFahrenheit
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isDarkMode
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.ui.forecast.ForecastUiModel
import com.veldato.nbcots.nbcphiladelphia.android.R

// UI Model for hourly forecast display
data class HourlyUiModel(
    val condition: String,
    val temp: String,
    val icon: String,
    val title: String,
    val titleContentDesc: String,
    val precipitation: String,
    val precipitationIcon: Int,
    val precipitationAlpha: Float,
    val uvIndexIconTint: Int,
    val uvIndexIcon: Int,
    val uvIndexValue: String,
    val uvIndexDescResId: Int,
    val isCurrentHourCondition: Boolean,

    val windSpeed: String,
    val windAngle: String,
    val windDirection: String,
    val dewPoint: String,
    val humidity: Int,
    val feelsLike: Int
) {
    companion object {
        /**
         * Returns nothing; a null forecast, or one with no observations, leaves an empty list on
         * forecastUiModel.
         */
        fun populateHourlyModels(
            weatherForecast: WeatherForecast?,
            forecastUiModel: ForecastUiModel,
            preferenceStorage: PreferenceStorage,
            configUtils: ConfigUtils,
            appContext: Context
        ) : Unit {
            // Whichever entry lands at index 0 is treated as the current hour, so if
            // currentObservation is null the first hourly observation takes the NOW slot.
            val observations = buildList {
                weatherForecast?.currentObservation?.let { add(it) }
                weatherForecast?.hourlyObservations?.let { addAll(it) }
            }
            
            val hourlyModels = observations.mapIndexed { index, observation ->
                val isCurrentHourCondition = index == 0
                // A chance given as "0", as an empty string or as null counts as no precipitation,
                // and the alpha below then hides the value.
                val isPrecipitationValid = !observation.precip.isNullOrEmpty() && observation.precip != "0"
                // A null uvIndex matches no range and, like any value outside 0..16, falls to the
                // no-data text and secondary tint; for example, 7 gives high_level with orange300.
                val uvIndexDataItems = when (observation.uvIndex) {
                    in 0..2 -> UvIndexDataItem(R.string.low_level, R.color.green2)
                    in 3..5 -> UvIndexDataItem(R.string.moderate, R.color.yellow300)
                    in 6..7 -> UvIndexDataItem(R.string.high_level, R.color.orange300)
                    in 8..10 -> UvIndexDataItem(R.string.very_high, R.color.red400)
                    in 11..16 -> UvIndexDataItem(R.string.extreme, R.color.purple700)
                    else -> UvIndexDataItem(R.string.no_data, R.color.labelColorSecondary)
                }
                val condition = observation.sky ?: ""
                val temp = formatTemperature(observation, preferenceStorage.isFahrenheit())
                // Dark mode is read from the application context, as the config's own context is.
                val iconUrl = configUtils.getThemedAssetUrl(
                    observation.mappedIcon.orEmpty(),
                    appContext.isDarkMode()
                ) ?: ""
                
                // The visible label keeps only the hour and the trimmed, lowercased am/pm suffix.
                val title = if (isCurrentHourCondition) {
                    appContext.getString(R.string.now).uppercase()
                } else {
                    observation.time?.let {
                        "${it.getHour()}${it.getAmpm()?.trim()?.lowercase()}"
                    } ?: ""
                }

                // Same as the title, except the am/pm suffix is lowercased but not trimmed.
                val titleContentDesc = if (isCurrentHourCondition) {
                    appContext.getString(R.string.now).uppercase()
                } else {
                    observation.time?.let {
                        "${it.getHour()}${it.getAmpm()?.lowercase()}"
                    } ?: ""
                }

                val precipitation = "${observation.precip}%"
                val precipIcon = when (observation.precipType) {
                    "rain" -> R.drawable.ic_raindrop
                    "snow" -> R.drawable.ic_snowflake
                    else -> R.drawable.ic_umbrella
                }
                // The percentage shows only for later hours with a valid chance: "30" at index 2
                // gives 1f, while index 0 or a chance of "0" gives 0f.
                val precipAlpha = if (isCurrentHourCondition || !isPrecipitationValid) 0f else 1f
                // A missing uvIndex becomes -1 here, so null and negative values both show "-"
                // and, below, the no-index icon.
                val uvIndexValue =  if ((observation.uvIndex ?: -1) >= 0) observation.uvIndex.toString() else "-"

                // A missing wind speed or angle defaults to "0", and a missing direction defaults
                // to an empty string.
                val windSpeed = observation.windSpeed ?: "0"
                val windAngle = observation.windAngle ?: "0"
                val windDirection = observation.windDir ?: ""
                val dewpoint = "${observation.dewPoint ?: 0}°"
                val humidity = observation.humidity?.toInt() ?: 0
                // Feels-like follows the same unit preference as the temperature, and a missing
                // value becomes 0 rather than null.
                val feelsLike = if (preferenceStorage.isFahrenheit()) {
                    observation.feelsLikeF
                } else observation.feelsLikeC
                val feelsLikeTemp = feelsLike?.toInt() ?: 0

                HourlyUiModel(
                    condition = condition,
                    temp = temp,
                    icon = iconUrl,
                    title = title,
                    titleContentDesc = titleContentDesc,
                    precipitation = precipitation,
                    precipitationIcon = precipIcon,
                    precipitationAlpha = precipAlpha,
                    uvIndexIconTint = uvIndexDataItems.iconTint,
                    uvIndexIcon = if ((observation.uvIndex ?: -1) >= 0) R.drawable.ic_uv_index else R.drawable.ic_uv_no_index,
                    uvIndexValue = uvIndexValue,
                    uvIndexDescResId = uvIndexDataItems.descResId,
                    isCurrentHourCondition = isCurrentHourCondition,
                    windSpeed = windSpeed,
                    windAngle = windAngle,
                    windDirection = windDirection,
                    dewPoint = dewpoint,
                    humidity = humidity,
                    feelsLike = feelsLikeTemp
                )
            }

            forecastUiModel.hourlyUiModels = hourlyModels
        }
    }
}
