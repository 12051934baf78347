/*
 * Builds the small weather widget's RemoteViews in two modes: a forecast layout and a loading or
 * status layout. The forecast path picks Fahrenheit or Celsius values from the observation using
 * preferenceStorage.isFahrenheit and pushes the views once. Glide loads the icon separately into
 * an AppWidgetTarget. The loading path sets visibility and a reload click right away. It then
 * reads the stored current location on an IO coroutine and pushes the views from the main thread.
 */
package com.cylara.news.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.AppWidgetTarget
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.extension.formatTemperature
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.getLaunchPendingIntent
import com.cylara.news.widget.getReloadPendingIntent
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object WeatherAppWidgetSmall {
    fun updateWeatherAppWidget(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage,
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_small)

        // open app on widget click
        views.setOnClickPendingIntent(R.id.rl_weather_widget_small, getLaunchPendingIntent(context))

        // weather location
        views.setTextViewText(R.id.tv_weather_widget_small_location, forecast.cityInfo?.cityName.orEmpty())

        // weather current temperature
        val isFahrenheit = preferenceStorage.isFahrenheit
        val currentConditions = forecast.observation
        // A missing observation gives a null temperature, and formatTemperature is called on that
        // nullable value.
        val currentTemp = if (isFahrenheit) currentConditions?.tempF else currentConditions?.tempC
        views.setTextViewText(R.id.tv_weather_widget_small_temperature, currentTemp.formatTemperature())
        // The target shares this views object and widget id, so Glide updates the icon on its own
        // after the load, outside the updateAppWidget call at the end. With DiskCacheStrategy.NONE
        // the icon is not kept in Glide's disk cache.
        AppWidgetTarget(context, R.id.iv_weather_icon, views, appWidgetId).apply {
            Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(currentConditions?.icon)
                .into(this)
        }

        // weather hi/lo temperature
        val highTemp = if (isFahrenheit) currentConditions?.hiTempF else currentConditions?.hiTempC
        val lowTemp = if (isFahrenheit) currentConditions?.loTempF else currentConditions?.loTempC
        // The raw values are inserted without formatTemperature, with two spaces between the
        // parts, for example 75 and 60 give "H: 75  L: 60".
        views.setTextViewText(R.id.tv_weather_widget_high_low, "H: $highTemp  L: $lowTemp")

        views.setTextViewText(R.id.tv_weather_widget_body, currentConditions?.phrase.orEmpty())

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
        // alerts come and go.
        views.setViewVisibility(
            R.id.severe_weather_icon,
            if (forecast.alerts > 0) View.VISIBLE else View.INVISIBLE
        )

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * For state 0 the loading image is visible and the eyebrow and body text are hidden. For any
     * other state, such as 1, this is reversed.
     */
    fun updateWeatherAppWidgetLoading(context: Context, appWidgetId: Int, state: Int) {
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_small_loading)

        // reload widget on click
        val reloadPendingIntent = getReloadPendingIntent(context, WeatherAppSmallWidgetProvider::class.java)

        views.setViewVisibility(R.id.iv_weather_widget_content_on_loading, if (state == 0) View.VISIBLE else View.INVISIBLE)
        views.setViewVisibility(R.id.tv_weather_small_eyebrow_on_loading, if (state == 0) View.INVISIBLE else View.VISIBLE)
        views.setViewVisibility(R.id.tv_weather_small_body_on_loading, if (state == 0) View.INVISIBLE else View.VISIBLE)

        views.setOnClickPendingIntent(R.id.rl_weather_small_on_loading, reloadPendingIntent)

        // The database read runs on IO, and the nested launch switches to Main before the views
        // are changed and pushed.
        CoroutineScope(Dispatchers.IO).launch {
            val myLocation = NbcRoomDatabase.getInstance().getLocationDao().getCurrentLocation()

            launch(Dispatchers.Main) {
                myLocation?.let {
                    // Only the text before the first comma is kept, so "Springfield, IL" shows as
                    // "Springfield". A name with no comma is shown whole.
                    views.setTextViewText(R.id.tv_weather_widget_small_location, it.name.split(",").first())
                }

                // The push happens even when no location is stored, so the loading layout still
                // appears, just without a location.
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }
}
