/*
 * Ad-request helpers: a device model name, and a shorthand that adds one key-value pair to an ad
 * request.
 */
package com.cylara.news.videoplayer.ads

import android.os.Build
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.KeyValueConfiguration

/**
 * Falls back to "Android" when Build.MODEL is null or empty.
 */
val deviceModel: String = Build.MODEL.let { if (it.isNullOrEmpty()) "Android" else it }

fun AdRequestConfiguration.addKeyValue(key: String?, value: String?) {
    addKeyValueConfiguration(KeyValueConfiguration(key, value))
}
