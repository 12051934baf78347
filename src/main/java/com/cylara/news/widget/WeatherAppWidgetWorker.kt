/*
 * Periodically or on demand, it fetches the weather forecast for the saved location and pushes it
 * to every small and medium widget. The worker reads the current location from the Room database
 * and formats the request URL from its coordinates. It then calls the API through the repository.
 * On success, the forecast is cached under the template key that the providers read, and then
 * rendered. Any other result puts all widgets into the status view with code 1 and fails the work.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.medium.WeatherAppWidgetMedium
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.cylara.news.widget.small.WeatherAppWidgetSmall
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * [CoroutineWorker] that makes a network request for weather data
 * and updates both the small and medium widgets
 */
@HiltWorker
class WeatherAppWidgetWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted params: WorkerParameters,
    private val weatherRepository: WeatherRepository,
    private val preferenceStorage: PreferenceStorage,
    private val inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>
) : CoroutineWorker(appContext, params) {

    /**
     * The widget manager is looked up once per worker instance and reused to list the widget ids
     * of both providers.
     */
    private val appWidgetManager = AppWidgetManager.getInstance(appContext)

    /**
     * The work runs on the IO dispatcher because it does database and network calls. With no saved
     * location it fails right away and leaves the widgets untouched.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Fetch the saved location from the Room DB
        val location = NbcRoomDatabase.getInstance().getLocationDao().getCurrentLocation() ?: return@withContext ListenableWorker.Result.failure()

        // Create the URL from the location coordinates
        val url = String.format("/apps/mobile/v14/widget/weather?lat=%s&lng=%s", location.latitude, location.longitude)

        Timber.d("WeatherAppWidgetWorker", "url: $url")

        // Make the API call to fetch weather data
        val result = weatherRepository.apiClient.getApiService().fetchWeatherWidgetForecast(url)

        Timber.d("WeatherAppWidgetWorker", "doWork: $result")

        // Handle the API response
        when (result) {
            is ApiResult.Success<WeatherWidgetForecast> -> {
                val forecast = result.data
                // A success with null data skips the cache. updateAllWidgets still receives the
                // null, so the widgets show the status view even though the work reports success.
                forecast?.let { inMemoryCache.put("/apps/mobile/v14/widget/weather?lat=%s&lng=%s", it) }
                updateAllWidgets(this@WeatherAppWidgetWorker, forecast)
                ListenableWorker.Result.success()
            }
            else -> {
                updateAllWidgets(this@WeatherAppWidgetWorker, null)
                // Returning failure ends this run. The periodic request still runs again at its
                // next interval.
                ListenableWorker.Result.failure()
            }
        }
    }

    private companion object {

        /**
         * This helper lives in the companion object, so it reaches the worker's context, widget
         * manager and preferences through the worker argument.
         */
        fun updateAllWidgets(worker: WeatherAppWidgetWorker, forecast: WeatherWidgetForecast?) {
            val appWidgetId = WeatherAppWidgetProvider.UNSET_ID
            val context = worker.appContext
            val smallWidgetIds = worker.appWidgetManager.getAppWidgetIds(ComponentName(context, WeatherAppSmallWidgetProvider::class.java))
            val mediumWidgetIds = worker.appWidgetManager.getAppWidgetIds(ComponentName(context, WeatherAppMediumWidgetProvider::class.java))
            val preferenceStorage = worker.preferenceStorage

            for (widgetId in smallWidgetIds) {
                if (forecast == null) {
                    // Status 1 matches the value the provider passes when offline.
                    WeatherAppWidgetSmall.updateWeatherAppWidgetLoading(context, widgetId, 1)
                } else {
                    WeatherAppWidgetSmall.updateWeatherAppWidget(context, widgetId, forecast, preferenceStorage)
                }
            }

            // Medium widgets follow the same null-or-forecast choice as small ones, through their
            // own rendering functions.
            for (widgetId in mediumWidgetIds) {
                if (forecast == null) {
                    WeatherAppWidgetMedium.showLoadingState(context, widgetId, 1)
                } else {
                    WeatherAppWidgetMedium.updateWidget(context, widgetId, forecast, preferenceStorage)
                }
            }
        }
    }
}
