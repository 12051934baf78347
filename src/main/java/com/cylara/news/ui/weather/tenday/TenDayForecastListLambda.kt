package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable

// Ten day forecast filled with sample forecasts and no conditions
val TenDayForecastListLambda: @Composable () -> Unit = {
    val details = previewTenDayForecasts().map { TenDayDetailsVM(it, emptyList()) }
    TenDayForecast(forecasts = details, onDayClick = {}, onMoreDetailsClick = {})
}
