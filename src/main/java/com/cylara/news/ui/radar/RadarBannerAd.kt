/*
 * Shows a banner ad on the radar screen on phones, built from the forecast's metadata. Both view
 * models are taken from the weather tab's back stack entry, so their state is held by that entry
 * rather than by this composable.
 */
package com.cylara.news.ui.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.forecast.ForecastUiModel
import com.cylara.news.ui.viewmodel.RadarAdViewModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun RadarBannerAd(shouldRefreshAd: State<Boolean?>) {
    // Tablets get no banner at all.
    if(MarketUtils.isTablet()) return
    // Only an explicit false passes; null and true both return before anything is composed.
    if(shouldRefreshAd.value != false) return
    // View models are scoped to the weather graph's back stack entry
    val radarAdViewModel = hiltViewModel<RadarAdViewModel>(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    )
    val composeWeatherViewModel = hiltViewModel<ComposeWeatherViewModel>(
        WeatherScope.scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    )
    // Collection starts from ApiResult.Loading, and the result is cast to ForecastUiModel; a null
    // model or missing meta leaves the banner out.
    val forecastUiModel = composeWeatherViewModel.forecastFlow.collectAsStateWithLifecycle(ApiResult.Loading).value?.dataOrNull() as ForecastUiModel?

    forecastUiModel?.meta?.let { meta ->
        val modifier = Modifier.fillMaxWidth(1f).background(colorResource(id = R.color.greyscale002), shape = RectangleShape).padding(vertical = 4.dp)
        val ads = WeatherAdUtils.buildAds(WeatherAdType.BANNER_AD, meta,false)
        // Load and failure callbacks are RadarAdAction objects carrying the view model with 0 for
        // load and 1 for failure.
        NbcAdViewComposable(modifier, ads,
            onLoaded = RadarAdAction(radarAdViewModel, 0),
            onFailed = RadarAdAction(radarAdViewModel, 1)
        )
    }
}
