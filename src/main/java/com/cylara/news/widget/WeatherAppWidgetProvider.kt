/*
 * Provides the shared behavior for the small and medium weather widget providers, leaving the
 * actual drawing to subclasses. Each update event renders a widget from the in-memory forecast
 * cache. When the cache is empty, it shows a status and requests a one-time refresh from the
 * worker. The first enabled widget starts the periodic refresh. Both unique works are cancelled
 * only when no small or medium widget remains. Broadcasts carrying the reload action also trigger
 * a one-time refresh.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkManager
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.utils.NetworkUtils
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
abstract class WeatherAppWidgetProvider : Hilt_WeatherAppWidgetProvider() {

    companion object {
        /**
         * Zero is used as the placeholder for "no widget id".
         */
        const val UNSET_ID = 0

        /**
         * Both branches cancel and enqueue the same unique name. When both widget kinds exist, the
         * second enqueue replaces the first, leaving one pending refresh. When neither exists,
         * nothing is scheduled.
         */
        fun scheduleOneTimeRefresh(context: Context, workManager: WorkManager) {
            val smallWidgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(context, WeatherAppSmallWidgetProvider::class.java)
                )
            val mediumWidgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(context, WeatherAppMediumWidgetProvider::class.java)
                )
            if (smallWidgetIds.isNotEmpty()) {
                workManager.cancelUniqueWork("weather_app_widget_one_time_work")
                enqueueOneTime(
                    workManager,
                    "weather_app_widget_one_time_work",
                    WeatherAppWidgetWorker::class.java
                )
            }
            if (mediumWidgetIds.isNotEmpty()) {
                workManager.cancelUniqueWork("weather_app_widget_one_time_work")
                enqueueOneTime(
                    workManager,
                    "weather_app_widget_one_time_work",
                    WeatherAppWidgetWorker::class.java
                )
            }
        }
    }

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>

    /**
     * Called when the first widget of this provider is placed. Because the periodic work uses
     * REPLACE, enabling the second kind restarts the shared schedule.
     */
    final override fun onEnabled(context: Context) {
        Timber.d("onEnabled:")

        // Create the periodic work
        enqueuePeriodic(
            workManager,
            "weather_app_widget_periodic_work",
            WeatherAppWidgetWorker::class.java
        )
    }

    /**
     * The early return keeps the shared works running while any widget of either kind is still
     * placed. Only when both lists are empty are the periodic and one-time works cancelled.
     */
    final override fun onDisabled(context: Context) {
        Timber.d("onDisabled:")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (appWidgetManager.getAppWidgetIds(
                ComponentName(context, WeatherAppSmallWidgetProvider::class.java)
            ).isNotEmpty() || appWidgetManager.getAppWidgetIds(
                ComponentName(context, WeatherAppMediumWidgetProvider::class.java)
            ).isNotEmpty()
        ) {
            return
        }

        workManager.cancelUniqueWork("weather_app_widget_periodic_work")
        workManager.cancelUniqueWork("weather_app_widget_one_time_work")
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Timber.d("onAppWidgetOptionsChanged:")
        updateWidget(context, appWidgetId)
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Timber.d("onUpdate:")
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetId)
        }
    }

    /**
     * The superclass call comes first so the standard widget broadcasts still reach onUpdate,
     * onEnabled and the other callbacks before the reload action is checked.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("onReceive: action: ${intent.action}")
        when (intent.action) {
            "com.cylara.weather.appwidget.ACTION_RELOAD" -> {
                scheduleOneTimeRefresh(context, workManager)
            }
        }
    }

    fun updateWidget(context: Context, appWidgetId: Int) {
        // The key is the unformatted URL template, the same key the worker stores under. So the
        // cache holds only the latest forecast, whatever the coordinates.
        val cachedForecast = inMemoryCache.get("/apps/mobile/v14/widget/weather?lat=%s&lng=%s")
        if (cachedForecast != null) {
            updateWidgetWithForecast(context, appWidgetId, cachedForecast, preferenceStorage)
        } else {
            val isOnline = NetworkUtils.isNetworkAvailable(context)
            // 1 when offline, 0 otherwise
            showWidgetStatus(context, appWidgetId, if (!isOnline) 1 else 0)
            scheduleOneTimeRefresh(context, workManager)
        }
    }

    /**
     * Subclasses render a widget from a cached or freshly fetched forecast.
     */
    abstract fun updateWidgetWithForecast(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage
    )

    /**
     * Subclasses render a non-forecast status for a widget, using the status codes passed by
     * updateWidget.
     */
    abstract fun showWidgetStatus(context: Context, appWidgetId: Int, state: Int)

}
