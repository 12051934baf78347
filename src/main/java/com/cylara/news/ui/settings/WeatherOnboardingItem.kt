/*
 * Holds three Int values describing one weather onboarding entry.
 */
package com.cylara.news.ui.settings

data class WeatherOnboardingItem(
    val drawableId: Int,
    val title: Int,
    val description: Int
)
