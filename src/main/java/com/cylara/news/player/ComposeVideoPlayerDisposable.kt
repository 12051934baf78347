/*
 * Tears down what ComposeVideoPlayer's effect set up. It unregisters the receiver from the
 * application context, where it was registered, and removes the listener if the wrapper still has
 * a player.
 */
package com.cylara.news.player

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

import com.cylara.news.utils.ExoPlayerWrapper

class ComposeVideoPlayerDisposable(
    val context: Context,
    val broadcastReceiver: ComposeVideoPlayerBroadcastReceiver,
    val exoPlayerWrapper: ExoPlayerWrapper,
    val listener: ComposeVideoPlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        context.applicationContext.unregisterReceiver(broadcastReceiver)
        exoPlayerWrapper.player?.run { removeListener(listener) }
    }
}
