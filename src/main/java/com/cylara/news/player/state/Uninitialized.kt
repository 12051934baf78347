/*
 * Each instance lazily creates its own ExoPlayerWrapper, which equals and copy ignore. A copy
 * therefore builds a new wrapper when it is first accessed.
 */
package com.cylara.news.player.state

import com.cylara.news.utils.ExoPlayerWrapper

data class Uninitialized(override val pipState: PIPState) : VideoPlayerState {
    private val exoPlayerLazy = lazy { ExoPlayerWrapper() }
    override val exoPlayer: ExoPlayerWrapper by exoPlayerLazy

    override fun toString(): String {
        return "Uninitialized(pipState=$pipState)"
    }
}
