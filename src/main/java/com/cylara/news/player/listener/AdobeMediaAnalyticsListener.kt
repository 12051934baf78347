/*
 * Forwards Media3 player analytics callbacks to AnalyticsManager. When playback starts,
 * positionUpdater is posted on the main looper, and it reports the position in whole seconds via
 * trackRating. Live streams are measured from the first non-zero position seen. Buffering and
 * ready transitions share the buffering flag. The last suppression reason and video bitrate are
 * cached so that each trackDuration call sends both latest values.
 */
package com.cylara.news.player.listener

import android.os.Handler
import android.os.Looper
import androidx.media3.common.BasePlayer
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.model.room.FastGuideItemModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * player must be a BasePlayer, since getPlaybackSeconds casts it. When fastGuideItem is null,
 * trackFastGuide is skipped on play.
 */
class AdobeMediaAnalyticsListener(
    private val analyticsManager: AnalyticsManager,
    private val player: Player,
    private val fastGuideItem: FastGuideItemModel?
) : AnalyticsListener {
    /**
     * Runs once per post. onIsPlayingChanged removes it when playback stops, so a queued report
     * cannot follow the pause report.
     */
    private val positionUpdater = Runnable {
        analyticsManager.trackRating(getPlaybackSeconds())
    }
    private var buffering = false
    /**
     * Position in milliseconds of the first non-zero live reading. It is reset to 0 whenever the
     * live position reads 0.
     */
    private var startOffset: Long = 0
    private var playbackState: Int = 0
    /**
     * Scratch Period that getPeriod fills in place on every call rather than allocating a new one.
     */
    private val period = Timeline.Period()
    private var bitrate: Int = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        val errorId = "${error.errorCode}-${error.errorCodeName}"
        analyticsManager.trackPageName(errorId)
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        if (playWhenReady) {
            Timber.d(player.currentPosition.toString())
            analyticsManager.trackStopVideo()
            fastGuideItem?.let { analyticsManager.trackFastGuide(it) }
        } else {
            analyticsManager.flush()
        }
    }

    /**
     * For a live item, a first reading of 5000 ms sets startOffset to 5000. With
     * positionInWindowUs of -2000000, usToMs gives -2000, so position is 7000, and 7000 minus 5000
     * leaves 2000 ms, reported as 2.0. The conversion truncates, so 2999 ms also gives 2.0.
     */
    private fun getPlaybackSeconds(): Double {
        val sourcePosition: Long =
            (if ((player as BasePlayer).isCurrentMediaItemLive) {
                val currentPosition = player.currentPosition
                if (currentPosition == 0L) {
                    startOffset = 0
                }

                if (startOffset == 0L && currentPosition > 0) {
                    startOffset = currentPosition
                }

                val timeline = player.currentTimeline

                val position = if (timeline.isEmpty) {
                    currentPosition
                } else {
                    val windowIndex: Int = player.currentMediaItemIndex
                    val periodDuration =
                        timeline.getPeriod(windowIndex, period, false).positionInWindowUs
                    currentPosition - Util.usToMs(periodDuration)
                }

                position - startOffset
            } else {
                player.currentPosition
            })
        return TimeUnit.MILLISECONDS.toSeconds(sourcePosition).toDouble()
    }

    override fun onIsPlayingChanged(
        eventTime: AnalyticsListener.EventTime,
        isPlaying: Boolean
    ) {
        when (isPlaying) {
            true -> {
                handler.post(positionUpdater)
            }

            false -> {
                handler.removeCallbacks(positionUpdater)
                analyticsManager.trackRating(getPlaybackSeconds())
            }
        }
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        state: Int
    ) {
        when (state) {
            Player.STATE_BUFFERING -> {
                buffering = true
                analyticsManager.trackSkip()
            }

            Player.STATE_READY -> {
                if (buffering) {
                    buffering = true
                    analyticsManager.trackEnd()
                }
            }

            Player.STATE_ENDED -> {
                analyticsManager.trackVisit()
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        state: Int
    ) {
        // Cached so that onVideoInputFormatChanged can report it alongside a new bitrate.
        playbackState = state
        analyticsManager.trackDuration(state.toLong(), bitrate.toLong())
        analyticsManager.trackBackground()
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // May be Format.NO_VALUE when the format carries no bitrate. It is passed to trackDuration
        // unchanged.
        bitrate = format.bitrate
        analyticsManager.trackDuration(playbackState.toLong(), bitrate.toLong())
        analyticsManager.trackBackground()
    }
}
