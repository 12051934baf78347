/*
 * Hilt-injected service that gives each widget collection a new factory. Every factory shares the
 * injected cache and preference storage and receives the intent so it can read the widget id.
 */
package com.cylara.news.widget

import android.content.Intent
import android.widget.RemoteViewsService

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.WeatherWidgetForecast

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class WeatherWidgetRemoteViewsService : Hilt_WeatherWidgetRemoteViewsService() {
    @Inject lateinit var inMemoryCache: InMemoryCache<String, WeatherWidgetForecast>
    @Inject lateinit var preferenceStorage: PreferenceStorage

    /**
     * Builds a separate factory on every call, using the application context.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory = WeatherWidgetRemoteViewsFactory(applicationContext, intent, inMemoryCache, preferenceStorage)
}
