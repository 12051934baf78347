/*
 * One-argument callback whose behaviour depends on mode. Mode 0 takes layout coordinates and
 * stores the laid-out size in a MutableState, but only the first time. Any other mode takes a
 * media3 PlayerView and, when the target player is null, detaches the player the view currently
 * holds.
 */
package com.cylara.news.player

import android.graphics.Point
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerViewUpdater(private val target: Any?, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val layoutCoordinates = value as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                val playerViewSizeState = target as MutableState<Point?>
                // The first measurement wins, so later layouts never overwrite a non-null size.
                if (playerViewSizeState.value == null) {
                    with(layoutCoordinates.size) {
                        playerViewSizeState.value = Point(width, height)
                    }
                }
            }
            else -> {
                val view = value as PlayerView
                val exoPlayer = target as ExoPlayer?
                // Only a missing player is pushed to a view that still holds one
                if (exoPlayer == null) {
                    // A held player whose hashCode is 0 counts as no player and is left in place.
                    if ((view.player?.hashCode() ?: 0) != 0) {
                        view.player = exoPlayer
                    }
                }
            }
        }
    }
}
