/*
 * Parcelable preroll settings for one video: asset id and length, targeting values, separate Wi-Fi
 * and cellular request timeouts, and the nested FwConfig.
 */
package com.cylara.news.videoplayer.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrerollConfig(
    val siteSectionId: String,
    val videoAssetId: String,
    val videoDurationInMs: Long,
    val hasPreroll: Boolean,
    val zipCode: String,
    val applicationName: String,
    val playStoreId: String,
    val sensitiveContent: String,
    val requestTimeoutWifi: Double,
    val requestTimeoutMobileCellular: Double,
    val nielsenAppId: String,
    val fwConfig: FwConfig,
) : Parcelable
