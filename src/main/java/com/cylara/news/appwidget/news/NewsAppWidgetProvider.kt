/*
 * Keeps the news list widgets drawn and their background refresh scheduled. Every redraw goes
 * through updateAppWidget, which reads the shared feed cache: with no items it draws the loading
 * state and queues a one-time NewsAppWidgetWorker run, otherwise it draws the list. The periodic
 * work is registered when the first widget is enabled, and both unique works are cancelled when
 * the last one is removed. The reload broadcast from the widget's empty view reaches onReceive and
 * also queues the one-time work.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SizeF
import androidx.work.WorkManager
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.utils.NetworkUtils
import com.cylara.news.widget.enqueueOneTime
import com.cylara.news.widget.enqueuePeriodic
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class NewsAppWidgetProvider @Inject constructor() : Hilt_NewsAppWidgetProvider() {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var inMemoryCache: InMemoryCache<String, NewsFeed>

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.d("onUpdate:")
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetId, appWidgetManager)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the framework still dispatches the update, enable, disable and
        // options callbacks; only the custom reload action is handled here.
        super.onReceive(context, intent)
        Timber.d("onReceive: action: ${intent.action}")
        when (intent.action) {
            // Sent by tapping the empty view that NewsAppWidgetMedium sets on the list.
            ACTION_RELOAD -> {
                enqueueReloadWork(context, workManager)
            }
        }
    }

    fun updateAppWidget(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        // Same cache key the factory reads, so this predicts whether the list will have any rows.
        val items = (inMemoryCache.get("/apps/mobile/v14/widget/news") as? NewsFeed)?.data?.items

        if (items.isNullOrEmpty()) {
            // 1 makes NewsAppWidgetMedium show the eyebrow and body texts of the empty view; 0
            // hides them.
            val noNetwork = if (NetworkUtils.isNetworkAvailable(context)) 0 else 1
            appWidgetManager.getAppWidgetOptions(appWidgetId).run {
                val width = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val height = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                val sizeF = SizeF(width.toFloat(), height.toFloat())
                NewsAppWidgetMedium.updateWidget(context, appWidgetId, noNetwork)
            }
            // Asks the worker to fetch the feed; it does nothing when no widget is placed.
            enqueueReloadWork(context, workManager)
        } else {
            appWidgetManager.getAppWidgetOptions(appWidgetId).run {
                val width = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val height = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                val sizeF = SizeF(width.toFloat(), height.toFloat())
                NewsAppWidgetMedium.updateWidget(context, appWidgetId, 0)
            }
        }
    }

    override fun onEnabled(context: Context) {
        Timber.d("onEnabled:")
        enqueuePeriodic(workManager, TAPP_WIDGET_NEWS_PERIODIC_WORK, NewsAppWidgetWorker::class.java)
    }

    override fun onDisabled(context: Context) {
        Timber.d("onDisabled:")
        // Both names are cancelled so no refresh runs after the last widget is gone.
        workManager.cancelUniqueWork(TAPP_WIDGET_NEWS_PERIODIC_WORK)
        workManager.cancelUniqueWork(TAPP_WIDGET_NEWS_ONE_TIME_WORK)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Timber.d("onAppWidgetOptionsChanged:")
        updateAppWidget(context, appWidgetId, appWidgetManager)
    }

    companion object {
        const val TAPP_WIDGET_NEWS_PERIODIC_WORK = "news_app_widget_periodic_work"
        const val TAPP_WIDGET_NEWS_ONE_TIME_WORK = "news_app_widget_one_time_work"
        const val ACTION_RELOAD = "com.cylara.news.appwidget.ACTION_RELOAD"

        /**
         * Returns early when this provider has no placed widgets. Any one-time run still queued
         * under the name is cancelled before a new one is enqueued.
         */
        fun enqueueReloadWork(context: Context, workManager: WorkManager) {
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, NewsAppWidgetProvider::class.java)
            )
            if (ids.isEmpty()) {
                return
            }
            workManager.cancelUniqueWork(TAPP_WIDGET_NEWS_ONE_TIME_WORK)
            enqueueOneTime(workManager, TAPP_WIDGET_NEWS_ONE_TIME_WORK, NewsAppWidgetWorker::class.java)
        }
    }
}
