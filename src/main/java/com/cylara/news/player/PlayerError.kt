/*
 * One-off player state carrying a playback failure, shown as error text.
 */
package com.cylara.news.player

import androidx.media3.common.PlaybackException

data class PlayerError(val e: PlaybackException) : OneOffPlayerState
