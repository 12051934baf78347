/*
 * Lists the three map styles in display order. @file:JvmName makes Java reach this top-level val
 * through class MapTypeKt instead of MapTypesKt.
 */
@file:JvmName("MapTypeKt")

package com.cylara.news

import com.cylara.news.analytics.adobe.WeatherActionName
import com.veldato.nbcots.nbcphiladelphia.android.R

val mapTypes: List<MapType> =
    listOf(
        MapType("Light", R.string.map_type_standard, R.drawable.map_view_light, WeatherActionName.LIGHT),
        MapType("Dark", R.string.map_type_dark, R.drawable.map_view_dark, WeatherActionName.DARK),
        MapType("SatelliteDark", R.string.map_type_satellite, R.drawable.map_view_satellite, WeatherActionName.SATELLITE)
    )
