/*
 * Pairs a UV-level description string resource with its tint colour resource.
 */
package com.cylara.news.ui.weather.hourly

data class UvIndexDataItem(
    val descResId: Int,
    val iconTint: Int
)
