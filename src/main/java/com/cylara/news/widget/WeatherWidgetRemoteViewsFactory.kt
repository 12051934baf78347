/*
 * Supplies the rows of a widget's collection view. Each row shows one hourly forecast's time, its
 * temperature in the unit chosen in preferences, and an icon. On creation, and whenever the host
 * reports a data change, up to five hourly entries are copied from the shared in-memory cache into
 * a local list. getCount and getViewAt then read that list. Icons are fetched synchronously with
 * Glide inside getViewAt, and the loading drawable is used if any exception is thrown.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.extension.toDisplayText
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.Hourly
import com.cylara.news.network.model.WeatherWidgetForecast
import com.veldato.nbcots.nbcphiladelphia.android.R

import timber.log.Timber

class WeatherWidgetRemoteViewsFactory(
    private val context: Context,
    intent: Intent,
    private val inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>,
    private val preferenceStorage: PreferenceStorage,
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * This falls back to INVALID_APPWIDGET_ID when the intent has no extra. Here it is only
     * logged.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )

    /**
     * Holds at most five entries. getViewAt indexes it directly, so a position must be below its
     * current size.
     */
    private val hourlyForecasts = arrayListOf<Hourly>()

    @Synchronized
    fun updateDataset() {
        Timber.d("updateDataset:")
        (inMemoryCache.get("/apps/mobile/v14/widget/weather?lat=%s&lng=%s") as WeatherWidgetForecast?)?.let {
            it.hourly?.let { hourly ->
                hourlyForecasts.clear()
                // Keeps only the first five entries. A three-entry list gives three rows.
                hourlyForecasts.addAll(hourly.take(5))
            }
        }
    }

    override fun onCreate() {
        Timber.d("onCreate: appWidgetId: $appWidgetId")
        updateDataset()
    }

    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged:")
        updateDataset()
    }

    override fun onDestroy() {
        Timber.d("onDestroy:")
    }

    override fun getCount(): Int {
        Timber.d("getCount: ${hourlyForecasts.size}")
        return hourlyForecasts.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_forecast_item)
        val hourly = hourlyForecasts[position]
        remoteViews.setTextViewText(R.id.tv_weather_forecast_time, hourly.time)
        // The unit preference is read for every row, so a change appears on the next rebuild.
        remoteViews.setTextViewText(
            R.id.tv_weather_forecast_temperature,
            (if (preferenceStorage.isCelsius()) hourly.tempC else hourly.tempF).toDisplayText()
        )
        // An empty fill-in intent adds nothing to the list's pending intent template, so tapping a
        // row fires that template as it is.
        val fillInIntent = Intent()
        remoteViews.setOnClickFillInIntent(R.id.ll_weather_widget_forecast_item, fillInIntent)
        try {
            // submit().get() blocks this call until the bitmap loads or fails. The timeout is in
            // milliseconds, so 900000 allows up to 15 minutes.
            val bitmap = Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(hourly.icon).timeout(900000).placeholder(R.drawable.app_widget_weather_forecast_img_loading)
                .error(R.drawable.app_widget_weather_forecast_img_loading).submit().get()
            remoteViews.setImageViewBitmap(R.id.iv_weather_forecast_icon, bitmap)
        } catch (e: Exception) {
            remoteViews.setImageViewResource(R.id.iv_weather_forecast_icon, R.drawable.app_widget_weather_forecast_img_loading)
        }

        return remoteViews
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_app_widget_weather_forecast_loading_item)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Each id equals its position, and hasStableIds reports them as stable.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
