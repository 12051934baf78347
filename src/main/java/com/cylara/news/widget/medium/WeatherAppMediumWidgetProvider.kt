/*
 * Medium-size widget provider that hands both rendering hooks to WeatherAppWidgetMedium. One draws
 * a loaded forecast; the other shows a status layout chosen by an integer loading state.
 */
package com.cylara.news.widget.medium

import android.content.Context

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.model.WeatherWidgetForecast

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WeatherAppMediumWidgetProvider : Hilt_WeatherAppMediumWidgetProvider() {
    override fun updateWidgetWithForecast(context: Context, appWidgetId: Int, forecast: WeatherWidgetForecast, preferenceStorage: PreferenceStorage) {
        WeatherAppWidgetMedium.updateWidget(context, appWidgetId, forecast, preferenceStorage)
    }

    override fun showWidgetStatus(context: Context, appWidgetId: Int, loadingState: Int) {
        WeatherAppWidgetMedium.showLoadingState(context, appWidgetId, loadingState)
    }
}
