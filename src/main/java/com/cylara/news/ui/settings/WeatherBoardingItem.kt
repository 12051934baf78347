/*
 * Defines the fixed sequence of weather onboarding entries, each built from one drawable id
 * followed by two string ids.
 */
package com.cylara.news.ui.settings

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Four entries pair an onboarding title string with its description string; the radar entry
 * instead takes its first string from R.string.layer_radar.
 */
val onboardingItems = listOf(
    WeatherOnboardingItem(
        R.drawable.ic_weather_onboarding,
        R.string.weather_onboarding_title, R.string.weather_onboarding_description
    ),
    WeatherOnboardingItem(
        R.drawable.ic_reorder_onboarding,
        R.string.reorder_onboarding_title, R.string.reorder_onboarding_description
    ),
    WeatherOnboardingItem(
        R.drawable.ic_onboarding_location,
        R.string.location_onboarding_title, R.string.location_onboarding_description
    ),
    WeatherOnboardingItem(
        R.drawable.ic_alerts_onboarding,
        R.string.alerts_onboarding_title, R.string.alerts_onboarding_description
    ),
    WeatherOnboardingItem(
        R.drawable.ic_radar_onboarding, R.string.layer_radar,
        R.string.radar_onboarding_description
    )
)
