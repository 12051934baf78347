package com.cylara.news.ui.weather.tenday

import androidx.compose.runtime.Composable

// Draws nothing
val TenDayDetailsEmptyLambda: @Composable () -> Unit = {}
