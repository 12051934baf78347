/*
 * Turns "action_media_control" broadcasts into play or pause, applying the same flag to the view
 * model, the player and the on-screen controls.
 */
package com.cylara.news.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cylara.news.utils.ExoPlayerWrapper

class ComposeVideoPlayerBroadcastReceiver(
    val videoPlayerViewModel: ComposeVideoPlayerViewModel,
    val exoPlayerWrapper: ExoPlayerWrapper,
    val updatePlayerControls: (Boolean) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.action == "action_media_control") {
                // The extra is inverted: true pauses and false plays. An intent without the extra
                // reads as true, so it pauses.
                val shouldPlay = !intent.getBooleanExtra("action_media_control", true)
                videoPlayerViewModel.playVideo(shouldPlay)
                exoPlayerWrapper.player?.run { setPlayWhenReady(shouldPlay) }
                updatePlayerControls(shouldPlay)
            }
        }
    }
}
