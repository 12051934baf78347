/*
 * Fixed set of weather screen actions, each holding the lowercase text reported for it. toString
 * returns that text, so an entry used in a string template or concatenation reports its text, such
 * as "10 day forecast" for TEN_DAY_FORECAST, rather than the constant's name.
 */
package com.cylara.news.analytics.adobe

/**
 * The action name reported for a weather screen action; EMPTY reports no name.
 */
enum class WeatherActionName(val value: String) {
    EMPTY(""),
    SEE_MORE_FULL_FORECAST("full forecast"),
    TEN_DAY_FORECAST("10 day forecast"),
    FORECAST_DAY("forecast day"),
    RADAR_COLLAPSE("radar collapse"),
    OVERLAYS("overlays"),
    LAYERS("layers"),
    WIND("wind"),
    WEATHER_EXPERTS("weather experts"),
    SEVERE_WEATHER("severe weather"),
    LIGHTNING("lightning"),
    PRECIPITATION("precipitation"),
    VIDEO("video"),
    UV_INDEX("uv index"),
    /**
     * TEN_DAY reports "10 day", which differs from TEN_DAY_FORECAST's "10 day forecast"; name()
     * and valueOf still use the constant name, not this text.
     */
    TEN_DAY("10 day"),
    TEMPERATURE_UNIT("temperature unit"),
    SWIPE_RIGHT("swipe right"),
    SWIPE_LEFT("swipe left"),
    SMART_RADAR("smart radar"),
    SETTINGS("settings"),
    SATELLITE("satellite"),
    REORDER_FEED("reorder feed"),
    RADAR_EXPAND("radar expand"),
    RADAR_AUTO_PLAY_ON("radar auto play on"),
    RADAR_AUTO_PLAY_OFF("radar auto play off"),
    RADAR("radar"),
    PAST_1_HR("past 1 hr"),
    OPEN_RADAR("open radar"),
    METS("mets"),
    MAP_SETTINGS("map settings"),
    MAPS("maps"),
    MANAGE_WEATHER_ALERTS("manage weather alerts"),
    LOCATIONS("locations"),
    LIGHT("light"),
    HUMIDITY("humidity"),
    HOURLY("hourly"),
    FUTURE_6_HRS("future 6 hrs"),
    FEELS_LIKE("feels like"),
    DARK("dark"),
    CONDITIONS("conditions"),
    COMPLETE_RADAR("complete radar"),
    CLOSE("close"),
    BOTH("both"),
    BACK_WITH_OUT_CHANGES("back without changes"),
    BACK_WITH_CHANGES("back with changes"),
    ADD_NEW_LOCATION("add new location");

    /**
     * Makes "$RADAR_EXPAND" give "radar expand" and "$TEN_DAY" give "10 day" wherever the entry is
     * turned into text.
     */
    override fun toString(): String {
        return value
    }
}
