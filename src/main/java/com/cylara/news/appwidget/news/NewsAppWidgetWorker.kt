/*
 * Fetches the news widget feed in the background and redraws every placed widget from the result.
 * WorkManager supplies the context and parameters while Hilt injects the repository; doWork runs
 * the request on the IO dispatcher and hands the items, or null on any non-success result, to
 * updateWidgets. A redraw with items makes NewsAppWidgetMedium notify the list, so each factory
 * reloads its rows from the shared cache.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.SizeF
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.NewsFeed
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class NewsAppWidgetWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val repository: NewsRepository,
    private val newsAppWidgetProvider: NewsAppWidgetProvider,
) : CoroutineWorker(context, params) {
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        val apiResult = repository.getNewsWidgetFeed("/apps/mobile/v14/widget/news")
        Timber.d("NewsAppWidgetWorker", "doWork: $apiResult")
        // Only a Success result counts; any other result redraws with null and reports failure to
        // WorkManager.
        if (apiResult is ApiResult.Success<*>) {
            val items = (apiResult.data as NewsFeed).data?.items
            updateWidgets(this@NewsAppWidgetWorker, items)
            Result.success()
        } else {
            updateWidgets(this@NewsAppWidgetWorker, null)
            Result.failure()
        }
    }

    companion object {
        private fun updateWidgets(newsAppWidgetWorker: NewsAppWidgetWorker, items: ArrayList<*>?) {
            val context = newsAppWidgetWorker.context
            val ids = newsAppWidgetWorker
                .appWidgetManager.getAppWidgetIds(ComponentName(context, NewsAppWidgetProvider::class.java))
            for (appWidgetId: Int in ids) {
                // A failed fetch (null) and an empty feed both pass 1, so the loading texts appear
                // whatever the network state, unlike the provider's own check.
                if (items.isNullOrEmpty()) {
                    newsAppWidgetWorker.appWidgetManager.getAppWidgetOptions(appWidgetId).run {
                        val width = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        val height = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                        val sizeF = SizeF(width.toFloat(), height.toFloat())
                        NewsAppWidgetMedium.updateWidget(context, appWidgetId, 1)
                    }
                } else {
                    newsAppWidgetWorker.appWidgetManager.getAppWidgetOptions(appWidgetId).run {
                        val width = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        val height = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                        val sizeF = SizeF(width.toFloat(), height.toFloat())
                        NewsAppWidgetMedium.updateWidget(context, appWidgetId, 0)
                    }
                }
            }
        }
    }
}
