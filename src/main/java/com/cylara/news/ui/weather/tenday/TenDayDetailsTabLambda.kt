package com.cylara.news.ui.weather.tenday

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Ignores the tab positions and draws nothing
val TenDayDetailsTabLambda: @Composable (List<TabPosition>) -> Unit = {}
