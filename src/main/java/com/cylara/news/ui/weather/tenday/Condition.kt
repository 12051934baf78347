package com.cylara.news.ui.weather.tenday

/**
 * The detail cards of a ten-day forecast day, in their phone order. A card that spans horizontally
 * takes a row alone; one that spans vertically is as tall as a card, the row gap and a short card.
 */
enum class Condition(val spanHorizontal: Boolean = false, val spanVertical: Boolean = false) {
    CONDTYPE_PRECIP,
    CONDTYPE_FEELSLIKE,
    CONDTYPE_SUNSET,
    CONDTYPE_HUMIDITY,
    CONDTYPE_AD(spanHorizontal = true),
    CONDTYPE_WIND,
    CONDTYPE_UV,
    CONDTYPE_MOON
}
