/*
 * Describes one radar chip for RadarChip: icon and its size (16dp by default), label resource,
 * optional sub-label and down arrow, highlight flags for text and icon, an optional map settings
 * tab and an analytics action name.
 */
package com.cylara.news.ui.radar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.MapSettingsTab

data class RadarChipInfo(
    @DrawableRes val icon: Int,
    val iconSize: Dp = 16.dp,
    @StringRes val labelResId: Int,
    val subLabelText: String? = null,
    val showDownArrow: Boolean = false,
    val tab: MapSettingsTab? = null,
    val highlight: Boolean = false,
    val highlightIcon: Boolean = false,
    val trackingName: WeatherActionName,
)
