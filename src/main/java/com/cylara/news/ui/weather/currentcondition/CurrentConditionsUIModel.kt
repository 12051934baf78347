/*
 * Builds the current-conditions card from an observation and optional overrides for the sky code
 * and the day-or-night flag. Times in "hh:mm:ss a" form are parsed to decide whether the card
 * shows sunrise or sunset. Sky codes are mapped to a day or night color scheme. The sunrise state
 * lives in one companion-level value that every call shares, so a call whose times cannot be
 * parsed reuses the result of an earlier call.
 */
package com.cylara.news.ui.weather.currentcondition

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.model.Observation
import com.cylara.news.ui.weather.hourly.formatTemperature
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * UI model for the current weather conditions.
 */
data class CurrentConditionsUIModel(
    val temp: String,
    val icon: String?,
    val sky: String?,
    val feelsLike: String,
    val highTemp: String,
    val lowTemp: String,
    val windSpeed: String?,
    val windDirection: String,
    val windAngle: String?,
    val sunTime: String?,
    val isSunRise: Boolean,
    val sunImage: Int,
    val gradientColorList: List<String>
) {
    /**
     * Android's parseColor throws IllegalArgumentException on a string it cannot read, so every
     * gradient entry must be a valid color string.
     */
    fun toComposeColors() = gradientColorList.map { Color(android.graphics.Color.parseColor(it)) }

    companion object {

        private val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.US)
        private val isSunRiseState = mutableStateOf<Boolean?>(null)

        fun fromObservation(observation: Observation, configUtils: ConfigUtils, isFahrenheit: Boolean, sky: String?, dayOrNight: String?): CurrentConditionsUIModel {

            // The override is used unless it is null or "-". The sky override is used unless it is
            // null or "-1".
            val dayNight = if (dayOrNight == "-" || dayOrNight == null) observation.dayOrNight else dayOrNight
            val skyVal = if (sky == "-1" || sky == null) observation.mappedIcon else sky

            val temperature = formatTemperature(observation, isFahrenheit)
            val icon = configUtils.getThemedAssetUrl(skyVal.orEmpty(), true) ?: ""
            // This local name hides the sky parameter, so the model's sky text always comes from
            // the observation.
            val sky = observation.sky
            val feelsLike = "${(if (isFahrenheit) observation.feelsLikeF else observation.feelsLikeC).toString()}°"
            val highTemp = "${(if (isFahrenheit) observation.hiTempF else observation.hiTempC).toString()}°"
            val lowTemp = "${(if (isFahrenheit) observation.loTempF else observation.loTempC).toString()}°"
            val windSpeed = "${observation.windSpeed} mph"
            val windDirection = observation.windDir ?: ""
            val windAngle = observation.windAngle
            // A missing sunrise or sunset becomes empty, so no sun time is shown.
            val sunrise = observation.sunrise.orEmpty()
            val sunset = observation.sunset.orEmpty()

            // Determine if it's sunrise or sunset.
            val currentTime = observation.time?.getTime()?.let { parseDate(it) }
            val sunriseTime = parseDate(sunrise)
            val sunsetTime = parseDate(sunset)

            val current = Calendar.getInstance()
            val sunriseCal = Calendar.getInstance()
            val sunsetCal = Calendar.getInstance()

            if (currentTime != null && sunriseTime != null && sunsetTime != null) {
                current.time = currentTime
                sunriseCal.time = sunriseTime
                // Both bounds move 20 minutes later. For example, a 6:30 AM sunrise counts until
                // 6:50 AM.
                sunriseCal.add(Calendar.MINUTE, 20)
                sunsetCal.time = sunsetTime
                sunsetCal.add(Calendar.MINUTE, 20)

                val timeOfDayFlag = observation.time?.getAmpm()?.uppercase(Locale.ROOT)
                val isMorning = timeOfDayFlag.equals("AM")
                val isBeforeOrAtSunrise = current.time <= sunriseCal.time
                val isAfterSunriseButBeforeSunset = current.time > sunriseCal.time
                val isBeforeOrAtSunset = current.time <= sunsetCal.time

                // With sunrise at 06:30 and sunset at 19:45, a reading of 06:40 AM gives true,
                // 12:00 PM gives false, and 20:10 PM gives null. A morning reading after sunrise
                // that is still before sunset also gives false.
                isSunRiseState.value = when {
                    isMorning && isBeforeOrAtSunrise -> true
                    isAfterSunriseButBeforeSunset && isBeforeOrAtSunset -> false
                    else -> null
                }
            }

            // Sun time and image follow the sunrise state.
            val sunTime = when (isSunRiseState.value) {
                true -> parseDate(sunrise)?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) }
                false -> parseDate(sunset)?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) }
                null -> null
            }?.uppercase(Locale.ROOT)

            // A null or false state both use the sunset image.
            val sunImage = if (isSunRiseState.value == true) R.drawable.ic_forecast_sunrise else R.drawable.ic_forecast_sunset

            // A null flag counts as day. Any other value except "d" or "D" counts as night.
            val isNight = dayNight != null && dayNight.lowercase(Locale.ROOT) != "d"
            val colorScheme: ColorScheme? = if (isNight) {
                when (skyVal) {
                    "00", "01", "02", "03", "04", "22", "40", "42" -> ColorScheme.NIGHT_DARK
                    "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "16", "17", "18", "19", "26", "27", "35" -> ColorScheme.NIGHT_CLOUDY
                    "15", "20", "21", "29", "45", "46", "47" -> ColorScheme.NIGHT_HAZY
                    "23", "24", "25", "31", "33", "37", "44" -> ColorScheme.NIGHT_CLEAR
                    else -> null
                }
            } else {
                when (skyVal) {
                    "00", "01", "02", "03", "04", "40", "42", "43" -> ColorScheme.DAY_DARK
                    "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "16", "17", "18", "26", "28" -> ColorScheme.DAY_CLOUDY
                    "19" -> ColorScheme.SANDSTORM
                    "15", "20", "21", "30", "38", "39", "41" -> ColorScheme.DAY_HAZY
                    "22" -> ColorScheme.SMOKE
                    "23", "24", "25", "32", "34", "36", "37", "44" -> ColorScheme.DAY_CLEAR
                    else -> null
                }
            }

            // Sky codes with no listed scheme, including a null code, fall back to DEFAULT.
            val gradientColors = (colorScheme ?: ColorScheme.DEFAULT).toColors()

            return CurrentConditionsUIModel(temperature, icon, sky, feelsLike, highTemp, lowTemp, windSpeed, windDirection, windAngle, sunTime, isSunRiseState.value == true, sunImage, gradientColors)
        }

        private fun parseDate(timeString: String): Date? {
            // An empty string gives null. Non-empty text that does not match the format makes
            // parse throw ParseException.
            return if (timeString.isEmpty()) null else {
                timeFormat.parse(timeString)
            }
        }
    }
}
