package com.cylara.news.analytics

import com.cylara.news.analytics.adobe.ActionModule

/** The radar layer the user picked in the map settings. */
fun AnalyticsManager.trackRadarLayer(layerName: String) =
    trackModuleAction(ActionModule.RADAR_LAYER, layerName)

/** The overlay the user switched on or off in the map settings. */
fun AnalyticsManager.trackOverlay(overlayName: String) =
    trackModuleAction(ActionModule.RADAR_OVERLAY, overlayName)
