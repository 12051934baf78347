/*
 * Ad-roll player state. Every property has a default, so AdRollState() has play false and no
 * config, wrapper or pip state.
 */
package com.cylara.news.player.state

import com.cylara.news.utils.ExoPlayerWrapper
import com.cylara.news.videoplayer.ads.PrerollConfig

data class AdRollState(
    val play: Boolean = false,
    val config: PrerollConfig? = null,
    override val exoPlayer: ExoPlayerWrapper? = null,
    override val pipState: PIPState? = null
) : VideoPlayerState
