/*
 * Sends the base provider's forecast and status callbacks to WeatherAppWidgetSmall, which builds
 * the small weather widget's views and pushes them for the given widget id.
 */
package com.cylara.news.widget.small

import android.content.Context
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.model.WeatherWidgetForecast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WeatherAppSmallWidgetProvider : Hilt_WeatherAppSmallWidgetProvider() {
    override fun updateWidgetWithForecast(
        context: Context,
        appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: PreferenceStorage
    ) {
        WeatherAppWidgetSmall.updateWeatherAppWidget(context, appWidgetId, forecast, preferenceStorage)
    }

    /**
     * The loading value is passed on as the state flag; 0 selects the image-only loading view and
     * any other value shows the text views.
     */
    override fun showWidgetStatus(context: Context, appWidgetId: Int, loading: Int) {
        WeatherAppWidgetSmall.updateWeatherAppWidgetLoading(context, appWidgetId, loading)
    }
}
