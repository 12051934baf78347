package com.cylara.news.ui.compose

/** The weather screens' ad slots: a 300x250 box or a 320x50 banner. */
enum class WeatherAdType {
    BOX_AD,
    BANNER_AD,
}
