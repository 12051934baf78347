/*
 * Turns one DailyForecast into display strings for a ten-day forecast row, swapping in "-"
 * wherever a value is null or empty. Temperatures come from the imperial or metric fields, chosen
 * by isImperial, which is fixed at construction. Units and the degree sign are read from string
 * resources. Snow chance and day snow amount come from temperatureReading, which picks between two
 * readings on every access.
 */
package com.cylara.news.weather.forecast.daily

import android.content.Context
import androidx.databinding.BaseObservable
import com.cylara.news.network.model.DailyForecast
import com.cylara.news.network.model.TemperatureValue
import com.cylara.news.weather.WeatherViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class TenDayForecastViewModel(
    private val context: Context,
    private val weatherViewModel: WeatherViewModel,
    private val dayForecast: DailyForecast,
    private val isImperial: Boolean,
) : BaseObservable() {

    var expanded = false

    /**
     * Each formatter uses a fixed English pattern. If a non-empty string does not match the parse
     * pattern, parse throws ParseException, and no getter here catches it.
     */
    private val fullDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
    private val dayDateFormat = SimpleDateFormat("EEEE,MMMM d", Locale.ENGLISH)
    private val parseTimeFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
    private val timeFormat = SimpleDateFormat("h:mm aa", Locale.ENGLISH)
    /**
     * These are lazy, so each resource is read only on first use and then cached for this
     * instance.
     */
    val mphUnit: String by lazy { context.getString(R.string.mph) }
    val inchesUnit: String by lazy { context.getString(R.string.inches) }

    fun getWeatherIcon(): String {
        return weatherViewModel.formatObservation(dayForecast)
    }

    fun getDate(): String {
        // A null date or dateTime gives "-". So does a null parse result. The output pattern puts
        // no space after the comma, for example "Monday,June 3".
        val dateFormat = dayForecast.date?.dateTime?.let { fullDateFormat.parse(it) ?: return "-" }
            ?: return "-"
        return dayDateFormat.format(dateFormat)
    }

    fun getCloudCover(): String {
        val cloudCover = dayForecast.cloudCover
        // The raw string gets a percent sign appended, so "40" becomes "40%".
        return if (!cloudCover.isNullOrEmpty()) dayForecast.cloudCover + "%" else "-"
    }

    fun getChanceOfSnow(): String {
        // Reading temperatureReading can throw, as described at that property, before the null
        // check here runs.
        return temperatureReading.snowProbability?.let {
            "$it%"
        } ?: "-"
    }

    fun getPrecipitationChance(): String {
        val precipitationChance = dayForecast.precipitationChance
        return if (!precipitationChance.isNullOrEmpty()) dayForecast.precipitationChance + "%" else "-"
    }

    fun getPrecipitationAmount(): String {
        val precipitationAmount = dayForecast.precipitationAmount
        // The amount is joined to the inches resource with one space, so "0.25" becomes "0.25"
        // followed by a space and that unit.
        return if (!precipitationAmount.isNullOrEmpty()) dayForecast.precipitationAmount + " " + inchesUnit else "-"
    }

    fun getConditionText(): String {
        return dayForecast.conditionText
    }

    fun getSnowAmount(): String {
        return dayForecast.snowAmount?.let {
            "$it $inchesUnit"
        } ?: "-"
    }

    /**
     * Snow amount taken from [temperatureReading] rather than from the daily forecast itself.
     */
    fun getSnowAmountOfDay(): String {
        return temperatureReading.snowAmount?.let {
            "$it $inchesUnit"
        } ?: "-"
    }

    fun getHumidity(): String {
        val humidity = dayForecast.humidity
        return if (!humidity.isNullOrEmpty()) humidity else "-"
    }

    fun getSunrise(): String {
        // Turning a null into "" makes formatTime return "-" without trying to parse.
        val sunrise = dayForecast.sunrise ?: ""
        return formatTime(sunrise)
    }

    fun getSunset(): String {
        val sunset = dayForecast.sunset ?: ""
        return formatTime(sunset)
    }

    fun getWindSpeed(): String {
        val windSpeed = dayForecast.windSpeed
        return if (!windSpeed.isNullOrEmpty()) dayForecast.windSpeed + " " + mphUnit else "-"
    }

    fun getWindDirection(): String {
        val windDirection = dayForecast.windDirection
        return if (!windDirection.isNullOrEmpty()) windDirection else "-"
    }

    /**
     * Wind gust and moon phase are shown as given, or "-" when missing.
     */
    fun getWindGust(): String {
        val windGust = dayForecast.windGust
        return if (!windGust.isNullOrEmpty()) windGust + " " + mphUnit else "-"
    }

    fun getMoonPhase(): String {
        val moonPhase = dayForecast.moonPhase
        return if (!moonPhase.isNullOrEmpty()) moonPhase else "-"
    }

    fun getHighTemperature(): String {
        // The unit system is decided once in the constructor. High, low and wind chill all follow
        // it.
        val highString = if (isImperial) {
            dayForecast.highImperial
        } else {
            dayForecast.highMetric
        }
        return formatDegrees(highString)
    }

    fun getLowTemperature(): String {
        val lowString = if (isImperial) {
            dayForecast.lowImperial
        } else {
            dayForecast.lowMetric
        }
        return formatDegrees(lowString)
    }

    fun getWindChill(): String {
        val windChillString = if (isImperial) {
            dayForecast.windChillImperial
        } else {
            dayForecast.windChillMetric
        }
        return formatDegrees(windChillString)
    }

    fun formatDegrees(value: String?): String {
        // "72" becomes "72" with the degree resource appended. Null or empty gives "-".
        return if (!value.isNullOrEmpty()) value + context.getString(R.string.degree) else "-"
    }

    fun formatTime(value: String): String {
        if (value.isEmpty()) return "-"
        // Parsing "06:05:00 AM" and reformatting it gives "6:05 AM".
        val valueDate = parseTimeFormat.parse(value) ?: return "-"
        return timeFormat.format(valueDate)
    }

    // Uses the primary reading when it has a summary, otherwise the secondary one.
    val temperatureReading: TemperatureValue
        get() {
            val dayTemperatures = dayForecast.temperatures
            // Primary is used only when its summary is non-null. Otherwise secondary is used, even
            // if secondary is null.
            val reading = if (dayTemperatures?.primary?.summary != null) {
                dayTemperatures?.primary
            } else {
                // If temperatures is null, this !! throws NullPointerException.
                dayTemperatures!!.secondary
            }
            // If the chosen reading is null, this throws too. The result is recomputed on each
            // access, not stored.
            return reading!!
        }

}
