/*
 * Common shape of player states. withPipState replaces the pip state only on a VideoState and
 * returns any other state unchanged.
 */
package com.cylara.news.player.state

import com.cylara.news.utils.ExoPlayerWrapper

interface VideoPlayerState {
    val exoPlayer: ExoPlayerWrapper?
    val pipState: PIPState?
    companion object {
        fun VideoPlayerState.withPipState(pipState: PIPState): VideoPlayerState {
            return if (this is VideoState) {
                this.copy(pipState = pipState)
            } else this
        }
    }
}
