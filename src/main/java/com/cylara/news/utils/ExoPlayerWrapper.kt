/*
 * Holds an optional player together with the video, config and SMIL content it belongs to, and a
 * fixed autoPlay flag. Equality compares all five values. toString shows only the player's
 * playback state.
 */
package com.cylara.news.utils

import androidx.media3.exoplayer.ExoPlayer
import com.cylara.news.network.model.Video
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.smil.SmilContent

class ExoPlayerWrapper(val autoPlay: Boolean = false){
    var player: ExoPlayer? = null
    var video: Video? = null
    var videoConfig: VideoConfig? = null
    var smilContent: SmilContent? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExoPlayerWrapper) return false

        return player == other.player && video == other.video && videoConfig == other.videoConfig && smilContent == other.smilContent && autoPlay == other.autoPlay
    }

    override fun hashCode(): Int {
        // Calling hashCode() on a null player or video uses Kotlin's nullable extension, which
        // returns 0. A wrapper with nothing set therefore hashes on autoPlay alone.
        var result = player.hashCode()
        result = 31 * result + video.hashCode()
        result = 961 * result + (videoConfig?.hashCode() ?: 0)
        result = 31 * result + (smilContent?.hashCode() ?: 0)
        result = 31 * result + autoPlay.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints "Wrapper(null)" when no player is attached.
        return "Wrapper(${player?.playbackState})"
    }

}
