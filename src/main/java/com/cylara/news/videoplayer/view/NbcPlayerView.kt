package com.cylara.news.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.PlayerView

/**
 * The app's player view; duration and position are those of the attached player, 0 without one.
 */
class NbcPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs) {
    val duration: Long get() = player?.duration ?: 0

    val currentPosition: Long get() = player?.currentPosition ?: 0
}
