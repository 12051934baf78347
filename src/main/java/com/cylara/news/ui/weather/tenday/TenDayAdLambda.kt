/*
 * Draws one ad slot for the ten-day weather view from TenDayVM.meta. It asks WeatherAdUtils for a
 * box ad on tablets and a banner ad otherwise, and hands the result to NbcAdViewComposable.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils

internal class TenDayAdLambda(private val tenDayVM: TenDayVM) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // When meta is null nothing is emitted, so the caller's modifier is never used and the
        // slot takes no space.
        tenDayVM.meta?.let {
            NbcAdViewComposable(
                modifier,
                WeatherAdUtils.buildAds(
                    if (MarketUtils.isTablet()) WeatherAdType.BOX_AD else WeatherAdType.BANNER_AD,
                    it,
                    false
                ), true
            )
        }
    }
}
