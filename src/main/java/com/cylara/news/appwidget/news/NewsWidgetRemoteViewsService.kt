/*
 * For each bind request it gives the list widget a NewsWidgetRemoteViewsFactory, built from the
 * application context, the binding intent that carries the widget id, and the shared feed cache
 * injected by Hilt.
 */
package com.cylara.news.appwidget.news

import android.content.Intent
import android.widget.RemoteViewsService
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Service for providing RemoteViews for the collection widget.
 */
@AndroidEntryPoint
class NewsWidgetRemoteViewsService: Hilt_NewsWidgetRemoteViewsService() {
    @Inject
    lateinit var inMemoryCache: InMemoryCache<String, NewsFeed>
    override fun onGetViewFactory(intent: Intent) =
        NewsWidgetRemoteViewsFactory(applicationContext, intent, inMemoryCache)
}
