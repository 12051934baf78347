package com.cylara.news.weather.navigation

/**
 * The detail pages of the weather settings dialog, in menu order. The name travels as the
 * `extra` argument of the settings route and is read back with valueOf.
 */
enum class WeatherSettingsDetail {
    /**
     * Renaming an entry breaks valueOf for any route built with the old name.
     */
    Reorder,
    Units,
    Locations,
    Alerts,
    WeatherOnboarding,
}
