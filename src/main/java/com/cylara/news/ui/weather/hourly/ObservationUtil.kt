package com.cylara.news.ui.weather.hourly

import com.cylara.news.network.model.DayPartData
import com.cylara.news.network.model.Observation
import com.cylara.news.ui.weather.tenday.TenDayVM

/**
 * A missing temperature still yields "°" alone.
 */
fun formatTemperature(observation: Observation, isFahrenheit: Boolean): String {
    return (if (isFahrenheit) observation.tempF else observation.tempC)
        .run { this ?: "" }+"°"
}

/**
 * Selects appropriate temperature based on user preference
 */
fun selectTemperature(high: String?, low: String?, isFahrenheit: Boolean): String {
    // High is used for Fahrenheit and low otherwise, so the unit flag picks which value appears.
    val temp = if (isFahrenheit) high else low
    return temp?.let { "$it°" } ?: "-"
}

/**
 * Reformats a time string with seconds into the shorter time format; empty, null or unparseable
 * input gives "-".
 */
fun formatTime(timeStr: String?, formatters: TenDayVM.Companion.Formatters): String {
    if (timeStr.isNullOrEmpty()) return "-"

    val parser = formatters.timeWithSecondsFormat
    // Parsing failures may throw, depending on the formatter type.
    val date = parser.parse(timeStr)

    return date?.let {
        val formatter = formatters.timeFormat
        formatter.format(it)
    } ?: "-"
}

// Extension function to get the day part data, falling back to the night part when the day part has no name
fun Observation.getDayPartData(): DayPartData? = dayPart?.let { dayPartData ->
    dayPartData.day?.dayPartName?.let { dayPartData.day } ?: dayPartData.night
}

/**
 * The temperature in the unit the user picked, with the degree sign; a missing value gives "-".
 */
fun formatTemperature(fahrenheit: String?, celsius: String?, isCelsius: Boolean): String =
    (if (isCelsius) celsius else fahrenheit)?.let { "$it°" } ?: "-"
