/*
 * Holds the video, optional config, Nielsen app id, player size and optional autostart flag; it is
 * Parcelable, so it can be parcelled.
 */
package com.cylara.news.player.event

import android.graphics.Point
import android.os.Parcelable
import com.cylara.news.network.model.Video
import com.cylara.news.player.PlayerConfig
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoadVideo(
    val video: Video,
    val config: PlayerConfig?,
    val nielsenAppId: String,
    val playerSize: Point,
    val autoStart: Boolean?
) : VideoPlayerEvent, Parcelable
