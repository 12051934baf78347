/*
 * Singleton state whose ExoPlayerWrapper is created on first access and then shared by every use.
 */
package com.cylara.news.player.state

import com.cylara.news.utils.ExoPlayerWrapper

object Loading : VideoPlayerState {
    private val exoPlayerLazy = lazy { ExoPlayerWrapper() }
    override val exoPlayer: ExoPlayerWrapper by exoPlayerLazy
    override val pipState: PIPState = Inactive(0)
}
