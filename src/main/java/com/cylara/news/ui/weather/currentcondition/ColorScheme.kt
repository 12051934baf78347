package com.cylara.news.ui.weather.currentcondition

/**
 * Background gradients of the current conditions card, by time of day and sky; each is a list of
 * "#RRGGBB" colours from top to bottom.
 */
enum class ColorScheme(private vararg val colors: String) {
    DAY_CLEAR("#2F80ED", "#56CCF2"),
    DAY_CLOUDY("#6B7F99", "#A7B6C8"),
    DAY_HAZY("#A59A7E", "#D8CFB4"),
    DAY_DARK("#3A4656", "#6B7785"),
    SANDSTORM("#B07A3A", "#E0B878"),
    SMOKE("#6E6A66", "#A8A29C"),
    NIGHT_CLEAR("#0B1C3D", "#27407A"),
    NIGHT_CLOUDY("#1E2633", "#465266"),
    NIGHT_HAZY("#2B2A33", "#5A5766"),
    NIGHT_DARK("#0D1117", "#2A3140"),
    DEFAULT("#1F5FAF", "#4A90D9");

    fun toColors(): List<String> = colors.toList()
}
