/*
 * Reacts to playback errors by calling playVideo(true) on the view model and ignores all other
 * player events.
 */
package com.cylara.news.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class ComposeVideoPlayerListener(
    val videoPlayerViewModel: ComposeVideoPlayerViewModel
): Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        videoPlayerViewModel.playVideo(true)
    }
}
