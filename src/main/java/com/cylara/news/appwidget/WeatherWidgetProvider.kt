package com.cylara.news.appwidget

import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.WorkManager
import com.cylara.news.widget.WeatherAppWidgetProvider
import javax.inject.Inject

/**
 * Entry point the home screen and the location screens use to refresh the weather widgets
 * (small and medium) after start-up or a location change.
 */
class WeatherWidgetProvider @Inject constructor() : AppWidgetProvider() {

    /**
     * Does nothing when no weather widget is placed; otherwise replaces the pending one-time fetch.
     */
    fun enqueueReloadWork(context: Context, workManager: WorkManager) {
        WeatherAppWidgetProvider.scheduleOneTimeRefresh(context, workManager)
    }

    /**
     * Same as refreshWidgets: both only enqueue the reload, and no widget is redrawn here.
     */
    fun updateWidgets(context: Context, workManager: WorkManager) {
        enqueueReloadWork(context, workManager)
    }

    /**
     * Differs from updateWidgets by name only, and it too just enqueues the reload.
     */
    fun refreshWidgets(context: Context, workManager: WorkManager) {
        enqueueReloadWork(context, workManager)
    }
}
