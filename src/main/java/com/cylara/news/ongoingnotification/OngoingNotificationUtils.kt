/*
 * Builds the RemoteViews for the ongoing weather notification from the current observation of a
 * forecast, in a compact layout and an expanded layout, and renders a string into a white text
 * bitmap. Both builders ask PreferenceStorage for the unit choice and pick the Fahrenheit or
 * Celsius field for each value. Both check showCombinedTemps on the context to decide whether low
 * and high share one text view. The caller supplies the icon bitmap, and each builder places it as
 * given.
 */
package com.cylara.news.ongoingnotification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.content.res.Resources
import android.widget.RemoteViews

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.isFahrenheit
import com.cylara.news.extension.formatTemp
import com.cylara.news.extension.showCombinedTemps
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.WeatherForecast
import com.veldato.nbcots.nbcphiladelphia.android.R

object OngoingNotificationUtils {

    fun createCompactNotification(
        context: Context,
        location: Location,
        forecast: WeatherForecast,
        preferenceStorage: PreferenceStorage,
        bitmap: Bitmap
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.custom_ongoing_notification)
        remoteViews.setImageViewBitmap(R.id.notification_weather_icon, bitmap)
        // A missing observation or sky gives an empty label. The match ignores case, so
        // "THUNDERSTORM" also becomes "T-Storms".
        val sky = forecast.currentObservation?.sky ?: ""
        remoteViews.setTextViewText(
            R.id.notification_weather_type,
            if (sky.equals("Thunderstorm", true)) "T-Storms" else sky
        )
        remoteViews.setTextViewText(R.id.notification_weather_location, location.fullName)
        // Without combined temperatures this layout's value view is not set here, so it keeps
        // whatever the layout defines.
        if (context.showCombinedTemps()) {
            val observation = forecast.currentObservation
            val hi = if (preferenceStorage.isFahrenheit()) {
                observation?.hiTempF.formatTemp()
            } else {
                observation?.hiTempC.formatTemp()
            }
            val lo = if (preferenceStorage.isFahrenheit()) {
                observation?.loTempF.formatTemp()
            } else {
                observation?.loTempC.formatTemp()
            }
            // Low comes first: if formatTemp gives "58" for low and "72" for high, the view shows
            // "58/72".
            val text = "$lo/$hi"
            remoteViews.setTextViewText(R.id.notification_weather_value, text)
        }
        return remoteViews
    }

    fun createExpandedNotification(
        context: Context,
        location: Location,
        forecast: WeatherForecast,
        preferenceStorage: PreferenceStorage,
        bitmap: Bitmap
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.custom_ongoing_expanded_notification)
        remoteViews.setImageViewBitmap(R.id.notification_weather_icon, bitmap)
        val hi = if (preferenceStorage.isFahrenheit()) {
            forecast.currentObservation?.hiTempF.formatTemp()
        } else {
            forecast.currentObservation?.hiTempC.formatTemp()
        }
        val lo = if (preferenceStorage.isFahrenheit()) {
            forecast.currentObservation?.loTempF.formatTemp()
        } else {
            forecast.currentObservation?.loTempC.formatTemp()
        }
        // Combined mode fills a single view. Otherwise the high view gets a leading slash, so the
        // separate low and high views still read as low/high side by side.
        if (context.showCombinedTemps()) {
            remoteViews.setTextViewText(R.id.notification_weather_value, "$lo/$hi")
        } else {
            remoteViews.setTextViewText(R.id.notification_weather_high, "/$hi")
            remoteViews.setTextViewText(R.id.notification_weather_low, lo)
        }
        val precip = forecast.currentObservation?.precip
        // A null value clears the view rather than showing a bare percent sign, and 40 shows as
        // "40%".
        remoteViews.setTextViewText(R.id.precip_value, if (precip == null) "" else "$precip%")
        val humidity = forecast.currentObservation?.humidity
        remoteViews.setTextViewText(R.id.humidity_value, if (humidity == null) "" else "$humidity%")
        val feelsLike = if (preferenceStorage.isFahrenheit()) {
            forecast.currentObservation?.feelsLikeF.formatTemp()
        } else {
            forecast.currentObservation?.feelsLikeC.formatTemp()
        }
        remoteViews.setTextViewText(R.id.feels_like_value, feelsLike)
        remoteViews.setTextViewText(R.id.wind_value, "${forecast.currentObservation?.windSpeed}MPH")
        val sky = forecast.currentObservation?.sky ?: ""
        remoteViews.setTextViewText(
            R.id.notification_weather_type,
            if (sky.equals("Thunderstorm", true)) "T-Storms" else sky
        )
        remoteViews.setTextViewText(R.id.notification_weather_location, location.fullName)
        return remoteViews
    }

    /**
     * Text size is 20 scaled pixels plus half a pixel, so at a scaledDensity of 2 it is 40.5 px.
     * Width and height also get half a pixel added before they are truncated to Int. An empty
     * string measures zero wide, and createBitmap rejects a zero width.
     */
    fun createTextBitmap(str: String): Bitmap {
        val paint = Paint( Paint.ANTI_ALIAS_FLAG )
        val textSize = (20 * Resources.getSystem().displayMetrics.scaledDensity)
        val scale = .5f
        paint.textSize = textSize + scale
        paint.textAlign = Paint.Align.LEFT
        paint.color = Color.WHITE

        // Drawing at y = -ascent puts the tops of the tallest glyphs at row 0, and adding descent
        // makes the bitmap just tall enough for the descenders.
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(str) + scale).toInt()
        val height = (baseline + paint.descent() + scale).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)

        canvas.drawText(str, 0f, baseline, paint)
        return image
    }
}
