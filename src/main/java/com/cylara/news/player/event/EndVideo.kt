/*
 * Player event that carries an ExoPlayer; instances compare by identity, not value.
 */
package com.cylara.news.player.event

import androidx.media3.exoplayer.ExoPlayer

class EndVideo(val oldPlayer: ExoPlayer) : VideoPlayerEvent
