/*
 * Renders the medium weather widget as RemoteViews pushed through AppWidgetManager. updateWidget
 * fills in the current temperature, city, phrase and alert marker, plus a forecast list whose rows
 * come from WeatherWidgetRemoteViewsService. It then sends one updateAppWidget call for the whole
 * layout, while the icon arrives separately through Glide. showLoadingState swaps in a separate
 * layout whose visible parts depend on the state. It then reads the stored current location on an
 * IO coroutine and pushes the views from the main dispatcher.
 */
package com.cylara.news.widget.medium

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.AppWidgetTarget
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.extension.toDisplayText
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.WeatherWidgetRemoteViewsService
import com.cylara.news.widget.getLaunchPendingIntent
import com.cylara.news.widget.getReloadPendingIntent
import com.veldato.nbcots.nbcphiladelphia.android.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WeatherAppWidgetMedium {
    fun updateWidget(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_medium)
        val launchPendingIntent = getLaunchPendingIntent(context)
        remoteViews.setOnClickPendingIntent(R.id.rl_weather_widget_medium, launchPendingIntent)
        // A null observation gives a null temperature, which is passed to toDisplayText as is.
        val temperature = if (preferenceStorage.isCelsius()) forecast.observation?.tempC else forecast.observation?.tempF
        remoteViews.setTextViewText(R.id.tv_weather_widget_medium_temperature, temperature.toDisplayText())

        // AppWidgetTarget pushes these same RemoteViews again once the bitmap loads, so the icon
        // can appear after the update call at the end.
        val target = AppWidgetTarget(context, R.id.iv_weather_icon, remoteViews, appWidgetId)
        Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).load(forecast.observation?.icon).into(target)

        remoteViews.setTextViewText(R.id.tv_weather_widget_medium_location, forecast.cityInfo?.cityName ?: "")
        remoteViews.setTextViewText(R.id.tv_weather_widget_body, forecast.observation?.phrase ?: "")

        // The factory reads this widget id from the intent.
        val serviceIntent = Intent(context, WeatherWidgetRemoteViewsService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        remoteViews.setOnClickPendingIntent(R.id.rl_weather_forecast_on_loading,
            getReloadPendingIntent(context, WeatherAppMediumWidgetProvider::class.java))
        // Because each row's fill-in intent is empty, tapping a row launches the weather tab, the
        // same as tapping the widget body.
        remoteViews.setPendingIntentTemplate(R.id.lv_widget_weather_medium_forecast, launchPendingIntent)
        // While the factory reports zero rows, the loading view stands in for the list, and
        // tapping it sends a reload broadcast.
        remoteViews.setEmptyView(R.id.lv_widget_weather_medium_forecast, R.id.rl_weather_forecast_on_loading)
        remoteViews.setRemoteAdapter(R.id.lv_widget_weather_medium_forecast, serviceIntent)
        // Asks the host to call the factory's onDataSetChanged, so the rows are rebuilt from the
        // cache.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_widget_weather_medium_forecast)

        // Shown only when alerts is above zero. INVISIBLE keeps the icon's layout space when it is
        // hidden.
        remoteViews.setViewVisibility(R.id.severe_weather_icon, if (forecast.alerts > 0) View.VISIBLE else View.INVISIBLE)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    fun showLoadingState(context: Context, appWidgetId: Int, loadingState: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_medium_loading)
        // State 0 shows only the content image and hides the three text views; any other value
        // does the reverse.
        remoteViews.setViewVisibility(R.id.iv_weather_widget_content_on_loading, if (loadingState == 0) View.VISIBLE else View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.tv_weather_medium_location_on_loading, if (loadingState == 0) View.INVISIBLE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tv_weather_medium_eyebrow_on_loading, if (loadingState == 0) View.INVISIBLE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tv_weather_medium_body_on_loading, if (loadingState == 0) View.INVISIBLE else View.VISIBLE)
        remoteViews.setOnClickPendingIntent(R.id.rl_weather_medium_on_loading,
            getReloadPendingIntent(context, WeatherAppMediumWidgetProvider::class.java))

        // Runs the database read off the main thread. The scope is created fresh on each call and
        // is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val location = NbcRoomDatabase.getInstance().getLocationDao().getCurrentLocation()
            launch(Dispatchers.Main) {
                location?.let {
                    // Keeps the text before the first comma, so "Springfield, IL" becomes
                    // "Springfield".
                    remoteViews.setTextViewText(R.id.tv_weather_medium_location_on_loading, location.name.split(",").first())
                }
                // Runs even when no location is stored, leaving the layout's own location text.
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }
}
