/*
 * Turns one day of an Observation into display-ready text for a ten-day forecast row.
 * fromObservation picks the day part, or the night part when the day part has no name, and parses
 * the observation's local date with the shared Formatters. It then formats temperatures, wind,
 * precipitation, sun and moon times and a spoken description, and uses "-" or empty text where
 * values are missing. One Formatters instance supplies every date pattern and is also passed on to
 * formatTime, so a caller can build it once and reuse it across days.
 */
package com.cylara.news.ui.weather.tenday

import android.content.Context
import androidx.compose.runtime.Stable
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isDarkTheme
import com.cylara.news.network.model.DayPartData
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Observation
import com.cylara.news.ui.weather.hourly.formatTemperature
import com.cylara.news.ui.weather.hourly.formatTime
import com.cylara.news.ui.weather.hourly.getDayPartData
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Nearly every field is preformatted text. The exceptions are windRotation, a float angle that
 * defaults to 0, and precipIcon, a drawable id that is null when no precipitation type is known.
 */
@Stable
data class TenDayVM(
    val weatherConditionIcon: String?,
    val dayOfWeek: String?,
    val date: String?,
    val displayDate: String,
    val displayDateShort: String,
    val dayNarrative: String?,
    val nightNarrative: String?,
    val dewPoint: String?,
    val precipIcon: Int?,
    val skyText: String?,
    val maximumTemperature: String?,
    val minimumTemperature: String?,
    val windSpeed: String,
    val windGust: String,
    val windDirection: String?,
    val windRotation: Float,
    val humidity: String,
    val precipChance: String?,
    val precipQty: String?,
    val snowPerHr: String? = "",
    val snowQty: String? = "",
    val sunrise: String?,
    val sunset: String?,
    val moonrise: String?,
    val moonset: String?,
    val moonPhase: String?,
    val uv: String?,
    val uvDescription: String?,
    val heatIndex: String?,
    val windchill: String?,
    val meta: Meta?,
    val contentDescription: String,
    val dayOfWeekDescription: String?
) {
    companion object {
        /**
         * The celsius flag is passed to formatTemperature together with both the Fahrenheit and
         * Celsius values. The local date must match parseFormat, because SimpleDateFormat.parse
         * throws ParseException on text it cannot read.
         */
        fun fromObservation(
            context: Context,
            dayForecast: Observation,
            configUtils: ConfigUtils,
            celsius: Boolean,
            meta: Meta?,
            formatters: Formatters
        ): TenDayVM {
            val dayPartData: DayPartData? = dayForecast.dayPart?.day
            // The night part can also be null, and precipIcon is then null.
            val dayPartForecast = if (dayPartData?.dayPartName != null) dayPartData else dayForecast.dayPart?.night
            val dateCal = Calendar.getInstance()
            // If the time or its local date is missing, the calendar falls back to the current
            // moment.
            dateCal.time = dayForecast.time?.getLocalDate()?.let { formatters.parseFormat.parse(it) } ?: Date()

            // An empty day name leaves the date fields with just their formatted parts. The
            // three-letter abbreviations below then take only the characters that are present.
            val dow = dayForecast.dayOfWk ?: ""

            // The same suffix is used for both windSpeed and windGust, whatever the celsius flag
            // is.
            val windSpeedSuffix = context.getString(R.string.mph)
            // Any other non-null type, such as a mix, gets the umbrella icon. takeIf turns the
            // result into null when precipType is null.
            val precipIconId = when (dayPartForecast?.precipType) {
                "rain" -> R.drawable.ic_raindrop
                "snow" -> R.drawable.ic_snowflake
                else -> R.drawable.ic_umbrella
            }.takeIf { dayPartForecast?.precipType != null }

            // Uses the night value when the day value is missing, empty or zero
            val precipPercentage = (dayForecast.precip?.takeIf { it.isNotEmpty() && it != "0" }
                ?: dayForecast.precipNight?.takeIf { it.isNotEmpty() })
                ?.let { "$it%" } ?: "-"

            // For example, precip "0" with precipNight "30" gives "30%", which is inserted into
            // the chance-of-precipitation string. Precip "0" with precipNight null gives "-", and
            // the region text is then empty.
            val precipRegionString = if (precipPercentage.isEmpty() || precipPercentage == "-") ""
            else context.getString(R.string.chance_of_precipitation, precipPercentage)

            // The parts are joined with no separators in this order: day name, month, sky,
            // precipitation text, high, then low.
            val dayPartContentDescription = dow + (dayForecast.time?.getDate()?.month ?: "") +
                    (dayForecast.sky ?: "") + precipRegionString + formatTemperature(
                dayForecast.hiTempF,
                dayForecast.hiTempC,
                celsius
            ) + formatTemperature(
                dayForecast.loTempF,
                dayForecast.loTempC,
                celsius
            )

            // Both patterns start with ", ", so appending them to the day name gives for example
            // "Monday, Jan 5" or "Monday, 5 de ene".
            val containerDateFormat = if (MarketUtils.isTelemundo()) formatters.localDateFormat else formatters.shortDateFormat
            // A null mappedIcon is passed as empty text. Whether the asset is themed depends on
            // the context's dark-theme state.
            val weatherConditionIcon = configUtils.getThemedAssetUrl(dayForecast.mappedIcon.orEmpty(), context.isDarkTheme())

            // take(3) on the day name turns "Wednesday" into "Wed", so displayDateShort reads "Wed
            // 5". The dew point always gets a ℉ suffix, even when celsius is true. For windGust, a
            // null value leaves toString unreached and gives "-". The uv fields come only from the
            // day part, not from the night fallback.
            return TenDayVM(
                weatherConditionIcon = weatherConditionIcon,
                dayOfWeek = dow.take(3),
                date = dayForecast.time?.getDate()?.month?.toString() ?: "",
                displayDate = dow + containerDateFormat.format(dateCal.time),
                displayDateShort = dow.take(3) + " " + formatters.dayOfMonthFormat.format(dateCal.time),
                dayNarrative = dayForecast.dayPart?.day?.narrative ?: "",
                nightNarrative = dayForecast.dayPart?.night?.narrative ?: "",
                dewPoint = dayForecast.dewPoint?.toInt()?.toString()?.plus("℉") ?: "-",
                precipIcon = precipIconId,
                skyText = dayForecast.sky ?: "",
                maximumTemperature = formatTemperature(
                    dayForecast.hiTempF,
                    dayForecast.hiTempC,
                    celsius
                ),
                minimumTemperature = formatTemperature(
                    dayForecast.loTempF,
                    dayForecast.loTempC,
                    celsius
                ),
                windSpeed = (if (dayForecast.windSpeed.isNullOrEmpty()) "-" else dayForecast.windSpeed + " " + windSpeedSuffix),
                windGust = (if (dayForecast.windGust?.toString().isNullOrEmpty()) "-" else dayForecast.windGust.toString() + " " + windSpeedSuffix),
                windDirection = dayForecast.windDir ?: "-",
                windRotation = dayForecast.windAngle?.toFloat() ?: 0.0f,
                humidity = if (dayForecast.humidity.isNullOrEmpty()) "-" else dayForecast.humidity + "%",
                precipChance = precipPercentage,
                precipQty = "",
                sunrise = formatTime(dayForecast.sunrise, formatters),
                sunset = formatTime(dayForecast.sunset, formatters),
                moonrise = formatTime(dayForecast.moonrise, formatters),
                moonset = formatTime(dayForecast.moonset, formatters),
                moonPhase = dayForecast.moonPhase ?: "-",
                uv = dayForecast.dayPart?.day?.uvIndex ?: "-",
                uvDescription = dayForecast.dayPart?.day?.uvDescription ?: "",
                heatIndex = formatTemperature(
                    dayForecast.getDayPartData()?.temperatureHeatIndex,
                    dayForecast.getDayPartData()?.temperatureHeatIndexC,
                    celsius
                ),
                windchill = formatTemperature(
                    dayForecast.getDayPartData()?.temperatureWindChill,
                    dayForecast.getDayPartData()?.temperatureWindChillC,
                    celsius
                ),
                contentDescription = dayPartContentDescription,
                dayOfWeekDescription = dow,
                meta = meta
            )
        }

        /**
         * parseFormat and timeWithSecondsFormat are fixed to Locale.ENGLISH, so AM/PM text parses
         * the same on any device. The display patterns use the default locale that is in effect
         * when this instance is created.
         */
        class Formatters {
            val parseFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            val shortDateFormat = SimpleDateFormat(", MMM d", Locale.getDefault())
            val localDateFormat = SimpleDateFormat(", d 'de' MMM", Locale.getDefault())
            val dayOfMonthFormat = SimpleDateFormat("d", Locale.getDefault())
            val timeWithSecondsFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
            val timeFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
        }
    }

    /**
     * Only the nine given values vary. Every other field gets a fixed literal, and moonrise,
     * moonset, moonPhase, uv and meta are null.
     */
    constructor(
        weatherConditionIcon: String?,
        dayOfWeek: String?,
        date: String?,
        displayDate: String,
        displayDateShort: String,
        precipIcon: Int?,
        maximumTemperature: String?,
        precipChance: String?,
        heatIndex: String?
    ) : this(
        weatherConditionIcon = weatherConditionIcon,
        dayOfWeek = dayOfWeek,
        date = date,
        displayDate = displayDate,
        displayDateShort = displayDateShort,
        dayNarrative = "Nice Day",
        nightNarrative = "Nice Night",
        dewPoint = "40%",
        precipIcon = precipIcon,
        skyText = "Cloudy",
        maximumTemperature = maximumTemperature,
        minimumTemperature = "50°",
        windSpeed = "7 mph",
        windGust = "10 mph",
        windDirection = "SSE",
        windRotation = 10f,
        humidity = "30%",
        precipChance = precipChance,
        precipQty = ".01",
        sunrise = "6:00am",
        sunset = "7:00pm",
        moonrise = null,
        moonset = null,
        moonPhase = null,
        uv = null,
        uvDescription = "",
        heatIndex = heatIndex,
        windchill = "40",
        meta = null,
        contentDescription = "",
        dayOfWeekDescription = "Wednesday 10",
    )
}
