/*
 * Defines the fixed catalogue of weather map layers as one top-level list, built once when first
 * read and shared by every caller. Each LayerCategory holds a section title and its Layer entries,
 * in the order written. Because the list is shared, the mutable wsiMapLayer on each Layer is seen
 * by every reader of layerCategories.
 */
package com.cylara.news

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Six categories in this order: temperature with three layers, radar with four, then satellite,
 * road weather, snowfall and wind speed with one each, eleven layers in all. The first two radar
 * entries both use the layer name "Radar" and differ only in their string and icon resources. A
 * search by wsiLayerName alone that takes the first match therefore returns the smart-radar entry,
 * while data-class equality still tells the two apart by displayName. Layer names are plain
 * strings, so the compiler does not check them.
 */
val layerCategories: List<LayerCategory> = listOf(
    LayerCategory(
        R.string.wsi_LayerTemperature_category,
        listOf(
            Layer(
                wsiLayerName = "Temperature",
                displayName = R.string.wsi_LayerTemperature_name,
                description = R.string.wsi_LayerTemperature_description,
                icon = R.drawable.ic_layer_temperature
            ),
            Layer(
                wsiLayerName = "TemperatureWater",
                displayName = R.string.wsi_LayerTemperatureWater_name,
                description = R.string.wsi_LayerTemperatureWater_description,
                icon = R.drawable.ic_layer_temperaturewater
            ),
            Layer(
                wsiLayerName = "TemperatureLand",
                displayName = R.string.wsi_LayerTemperatureLand_name,
                description = R.string.wsi_LayerTemperatureLand_description,
                icon = R.drawable.ic_layer_temperatureland
            ),
        )
    ),
    LayerCategory(
        R.string.wsi_LayerRadar_category,
        listOf(
            Layer(
                wsiLayerName = "Radar",
                displayName = R.string.wsi_LayerSmartRadar_name,
                description = R.string.wsi_LayerSmartRadar_description,
                icon = R.drawable.ic_layer_smart_radar
            ),
            Layer(
                wsiLayerName = "Radar",
                displayName = R.string.wsi_LayerRadar_name,
                description = R.string.wsi_LayerRadar_description,
                icon = R.drawable.ic_layer_radar
            ),
            Layer(
                wsiLayerName = "RadarSmooth",
                displayName = R.string.wsi_LayerRadarSmooth_name,
                description = R.string.wsi_LayerRadarSmooth_description,
                icon = R.drawable.ic_layer_radarsmooth
            ),
            Layer(
                wsiLayerName = "RadarOverSatellite",
                displayName = R.string.wsi_LayerRadarOverSatellite_name,
                description = R.string.wsi_LayerRadarOverSatellite_description,
                icon = R.drawable.ic_layer_radaroversatellite
            )
        )
    ),
    LayerCategory(
        R.string.wsi_LayerSatellite_category,
        listOf(
            Layer(
                wsiLayerName = "Satellite",
                displayName = R.string.wsi_LayerSatellite_name,
                description = R.string.wsi_LayerSatellite_description,
                icon = R.drawable.ic_layer_satellite
            )
        )
    ),
    LayerCategory(
        R.string.wsi_LayerRoadWeather_category,
        listOf(
            Layer(
                wsiLayerName = "RoadWeather",
                displayName = R.string.wsi_LayerRoadWeather_name,
                description = R.string.wsi_LayerRoadWeather_description,
                icon = R.drawable.ic_layer_roadweather
            )
        )
    ),
    LayerCategory(
        R.string.wsi_LayerSnowfall_category,
        listOf(
            Layer(
                wsiLayerName = "Snowfall",
                displayName = R.string.wsi_LayerSnowfall_name,
                description = R.string.wsi_LayerSnowfall_description,
                icon = R.drawable.ic_layer_snowfall
            )
        )
    ),
    LayerCategory(
        R.string.wsi_LayerWindSpeed_category,
        listOf(
            Layer(
                wsiLayerName = "WindSpeed",
                displayName = R.string.wsi_LayerWindSpeed_name,
                description = R.string.wsi_LayerWindSpeed_description,
                icon = R.drawable.ic_layer_windspeed
            )
        )
    )
)
