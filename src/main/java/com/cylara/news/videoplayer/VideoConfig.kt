/*
 * Parcelable bundle of one video's playback, sharing and display settings; contentId,
 * networkObjectId and m3u8Url may be null.
 */
package com.cylara.news.videoplayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoConfig(
    val contentId: Int?,
    val networkObjectId: String?,
    val title: String,
    val publishedDate: String,
    val isLiveStream: Boolean,
    val smilUrl: String,
    val shareUrl: String,
    val supportsLandscape: Boolean,
    val privacyOptOut: Boolean,
    val path: String,
    val m3u8Url: String?,
) : Parcelable
