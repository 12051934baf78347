package com.cylara.news.videoplayer.ads

/**
 * FreeWheel ad server settings of one environment.
 */
data class FwAdConfig(
    val serverUrl: String,
    val siteId: Int,
    val homeId: Int,
    val placeHolderId: Int,
    val siteTarget: String,
)
