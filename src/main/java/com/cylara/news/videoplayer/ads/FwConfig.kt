/*
 * Parcelable ad-server settings nested in PrerollConfig; the two GPP consent fields may be null.
 */
package com.cylara.news.videoplayer.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FwConfig(
    val serverUrl: String,
    val networkId: Int,
    val fallbackId: String,
    val noPrerollFallbackId: Int,
    val gppConsentStr: String?,
    val gppSID: String?
) : Parcelable
