package com.cylara.news.appwidget.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Builds and pushes the medium news widget layout. noNetwork is 0 or 1: 0 hides the loading
 * eyebrow and body text, any other value shows them.
 */
object NewsAppWidgetMedium {
    fun updateWidget(context: Context, appWidgetId: Int, noNetwork: Int) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_app_widget_news_medium)

        // Set up the intent that starts the NewsWidgetRemoteViewsService, which will
        // provide the views for this collection.
        val intent = Intent(context, NewsWidgetRemoteViewsService::class.java).apply {
            // Add the app widget ID to the intent extras.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // Set up the RemoteViews object to use a RemoteViews adapter.
        // This adapter connects to a RemoteViewsService through the specified intent.
        // This is how you populate the data.
        remoteViews.setRemoteAdapter(R.id.lv_widget_news_medium_feed, intent)

        // The empty view is displayed when the collection has no items. It should be a sibling
        // of the collection view.
        val reloadIntent = Intent(context, NewsAppWidgetProvider::class.java).apply {
            action = NewsAppWidgetProvider.ACTION_RELOAD
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every widget instance shares one reload
        // PendingIntent, since the intent carries no widget ID.
        val reloadPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            reloadIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // These texts sit inside the empty view, so they only matter while the feed has no items.
        remoteViews.setViewVisibility(
            R.id.tv_news_widget_medium_eyebrow_on_loading,
            if (noNetwork == 0) View.INVISIBLE else View.VISIBLE
        )
        remoteViews.setViewVisibility(
            R.id.tv_news_widget_medium_body_on_loading,
            if (noNetwork == 0) View.INVISIBLE else View.VISIBLE
        )
        // Tapping the empty view broadcasts ACTION_RELOAD back to the provider, which enqueues a
        // one-time fetch.
        remoteViews.setOnClickPendingIntent(R.id.rl_news_widget_medium_on_loading, reloadPendingIntent)
        remoteViews.setEmptyView(R.id.lv_widget_news_medium_feed, R.id.rl_news_widget_medium_on_loading)

        // The launch intent is reused as a template; each list item's fill-in intent adds its own
        // data URI and extras.
        val intentTemplate = IntentUtils.homeIntent(context).run {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // FLAG_MUTABLE is required here, because collection items fill in the template at click
        // time and an immutable PendingIntent would ignore the fill-in intent.
        val pendingIntentTemplate = PendingIntent.getActivity(
            context,
            0,
            intentTemplate,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)


        // Makes the factory run onDataSetChanged and reload posts from the cache before the new
        // views are applied.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_widget_news_medium_feed)
        remoteViews.setPendingIntentTemplate(R.id.lv_widget_news_medium_feed, pendingIntentTemplate)
        // Instruct the widget manager to update the widget.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
