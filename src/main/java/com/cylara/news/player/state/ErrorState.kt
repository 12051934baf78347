package com.cylara.news.player.state

import com.cylara.news.utils.ExoPlayerWrapper

/**
 * The video could not be made ready for playing.
 */
data class ErrorState(
    override val exoPlayer: ExoPlayerWrapper? = null,
    override val pipState: PIPState? = null
) : VideoPlayerState
