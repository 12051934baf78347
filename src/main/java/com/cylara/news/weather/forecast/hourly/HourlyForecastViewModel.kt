/*
 * Turns one DailyForecast into display strings for data binding. Each getter reads the current
 * forecast and returns "-" when its field is null (or, for string fields, empty); otherwise it
 * returns the value, sometimes with a unit or percent sign added. Time fields are reparsed from a
 * 12-hour form with seconds into a shorter 12-hour form. setForecast swaps in a new forecast and
 * makes bound views re-read every getter.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import androidx.databinding.BaseObservable
import com.cylara.news.network.model.DailyForecast
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.text.SimpleDateFormat
import java.util.Locale

class HourlyForecastViewModel(
    private val context: Context,
    hourlyForecast: DailyForecast
) : BaseObservable() {

    /**
     * Both formats use Locale.ENGLISH so the AM/PM marker is read and written the same way
     * whatever the device locale is. SimpleDateFormat is not thread-safe, so each instance should
     * only be used from one thread at a time.
     */
    private val inputFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
    private val outputFormat = SimpleDateFormat("h:mm aa", Locale.ENGLISH)

    /**
     * Resolved on first use, so each string resource is read at most once per view model and not
     * at construction.
     */
    private val mphLabel by lazy { context.getString(R.string.mph) }
    private val inchesLabel by lazy { context.getString(R.string.inches) }

    // The forecast data for the hour
    private var forecast = hourlyForecast

    fun getWeatherSummary(): String {
        return if (forecast.weatherSummary.isNullOrEmpty()) "-" else forecast.weatherSummary!!
    }

    fun getPrecipitationChanceText(): String {
        return if (forecast.precipitationProbability != null) "${forecast.precipitationProbability}%" else "-"
    }

    fun getSunriseTime(): String {
        return if (forecast.sunrise.isNullOrEmpty()) "-" else formatTime(forecast.sunrise!!)
    }

    fun getSunsetTime(): String {
        return if (forecast.sunset.isNullOrEmpty()) "-" else formatTime(forecast.sunset!!)
    }

    fun getMphLabel() = mphLabel

    fun getInchesLabel() = inchesLabel

    fun getPressureText(): String {
        return if (forecast.pressure
                .isNullOrEmpty()
        ) "-" else "${forecast.pressure} ${getInchesLabel()}"
    }

    /**
     * Only null gives "-" here. Any non-null value, zero included, is shown followed by the inches
     * label.
     */
    fun getSnowfallText(): String {
        return forecast.snowfall?.let { "$it ${getInchesLabel()}" } ?: "-"
    }

    fun getUvIndexText(): String {
        return if (forecast.uvIndex.isNullOrEmpty()) "-" else forecast.uvIndex!!
    }

    fun getRainfallText(): String {
        return forecast.rainfall?.let { "$it ${getInchesLabel()}" } ?: "-"
    }

    fun getMoonriseTime(): String {
        return if (forecast.moonrise.isNullOrEmpty()) "-" else formatTime(forecast.moonrise!!)
    }

    fun getMoonsetTime(): String {
        return if (forecast.moonset.isNullOrEmpty()) "-" else formatTime(forecast.moonset!!)
    }

    fun getPrecipitationChance(): String {
        return if (forecast.precipitationChance.isNullOrEmpty()) "-" else "${forecast.precipitationChance}%"
    }

    fun getFeelsLikeText(): String {
        return forecast.feelsLike?.toString() ?: "-"
    }

    /**
     * Falls back to 0 when feelsLike is null, so the result is never null even though the return
     * type is Int?.
     */
    fun getFeelsLikeValue(): Int? {
        return forecast.feelsLike ?: 0
    }

    fun getHumidityText(): String {
        return forecast.humidity?.toString() ?: "-"
    }

    fun getHumidityValue(): Int? {
        return forecast.humidity ?: 0
    }

    fun getVisibilityText(): String {
        return forecast.visibility?.let { "$it mi" } ?: "-"
    }

    fun getCloudCoverText(): String {
        return if (forecast.cloudCover.isNullOrEmpty()) "-" else forecast.cloudCover!!
    }

    fun getWindGustText(): String {
        return forecast.windGust?.let { "$it ${getMphLabel()}" } ?: "-"
    }

    fun getWindSpeedText(): String {
        return if (forecast.windSpeed
                .isNullOrEmpty()
        ) "-" else "${forecast.windSpeed} ${getMphLabel()}"
    }

    // Converts a time such as "06:30:00 PM" into "6:30 PM"
    fun formatTime(timestamp: String): String {
        // The input must match hh:mm:ss aa. The output drops the seconds and the leading zero of
        // the hour.
        val date = inputFormat.parse(timestamp) ?: return "-"
        return outputFormat.format(date)
    }

    fun getPlaceholder() = "-"

    fun setForecast(dayForecast: DailyForecast) {
        // The check uses equals, so passing a forecast equal to the current one skips the rebind
        // entirely.
        if (forecast!=dayForecast) {
            forecast = dayForecast
            // 0 refreshes every bound property
            notifyPropertyChanged(0)
        }
    }
}
