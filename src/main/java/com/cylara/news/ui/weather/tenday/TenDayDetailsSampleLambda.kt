/*
 * Wraps each preview forecast with no conditions and shows them through TenDayDetails, whose back
 * and tab handlers do nothing.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable
import com.cylara.news.ui.compose.MockMarketUtils
import com.cylara.news.utils.MarketUtils

// Ten day details filled with sample forecasts and no conditions
val TenDayDetailsSampleLambda: @Composable () -> Unit = {
    val mockMarketUtils = MockMarketUtils()
    if (MarketUtils.instance == null) {
        // The mock is installed only when no instance is set, so any existing instance is kept.
        MarketUtils.instance = mockMarketUtils
    }
    val details = previewTenDayForecasts().map { TenDayDetailsVM(it, emptyList()) }
    TenDayDetails(0, details, onBack = {}, onTabSelected = {})
}
