/*
 * Translates Media3 player events into comScore streaming notifications through
 * ComScoreManager.streamingAnalytics. Play and pause map to notifyPlay and notifyPause, and
 * content metadata is set only when playback starts at position 0. A seek pauses the session if
 * the player is playing, and the matching seek discontinuity restarts it from the new position and
 * resumes play. The buffering flag pairs each buffer stop with a preceding buffer start. Player
 * errors and STATE_ENDED both end the content.
 */
package com.cylara.news.player.listener

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.comscore.streaming.ContentMetadata
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.ads.PrerollConfig
import timber.log.Timber

class ComscoreAnalyticsListener(
    private val comScoreManager: ComScoreManager,
    private val player: Player,
    private val videoConfig: VideoConfig?,
    private val prerollConfig: PrerollConfig?
) : AnalyticsListener {
    private var buffering = false

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        val streamingAnalytics = comScoreManager.streamingAnalytics
        // Requires prerollConfig and videoConfig to be non-null whenever playback is requested,
        // because the !! assertions below throw otherwise.
        if (playWhenReady) {
            Timber.d(player.currentPosition.toString())
            val playbackPosition: Long = player.currentPosition

            val data = comScoreManager.buildComScoreParams(
                prerollConfig!!.applicationName,
                videoConfig!!.title,
                prerollConfig.videoAssetId,
                videoConfig.publishedDate,
                prerollConfig.videoDurationInMs
            )

            // Integer division truncates. 659999 ms gives 10, which is not over 10, so the media
            // type is 111; 660000 ms gives 11, so it is 112.
            val durationInMinute = prerollConfig.videoDurationInMs / 60000

            // Media type: 113 for live streams, 112 for content over ten minutes, 111 otherwise
            val contentMetadata = ContentMetadata.Builder()
                .mediaType(
                    if (videoConfig.isLiveStream) 113
                    else if (durationInMinute > 10) {
                        112
                    } else {
                        111
                    }
                )
                .customLabels(data)
                .build()

            // Metadata is set only at the start of the content, so resuming after a pause sends
            // notifyPlay alone.
            if (playbackPosition == 0L) {
                Timber.d("Notify Content meta %s", data)
                streamingAnalytics.setMetadata(contentMetadata)
            }
            Timber.d("Notify Content Play")
            streamingAnalytics.notifyPlay()
        } else {
            streamingAnalytics.notifyPause()
            Timber.d("Notify Content Pause")
        }
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        // Read before notifying, so the pause below reflects whether playback was running when the
        // seek began.
        val isPlaying = player.isPlaying

        val streamingAnalytics = comScoreManager.streamingAnalytics
        streamingAnalytics.notifySeekStart()
        Timber.d("Notify Seek Start")

        if (isPlaying) {
            Timber.d("Notify Content Pause (Seek Start)")
            streamingAnalytics.notifyPause()
        }
    }

    override fun onPositionDiscontinuity(
        time: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo, reason: Int
    ) {

        // Only seek discontinuities end a seek. Other discontinuity reasons are ignored here.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            val currentPosition: Long = player.currentPosition

            val isPlaying = player.isPlaying

            val streamingAnalytics = comScoreManager.streamingAnalytics
            streamingAnalytics.startFromPosition(currentPosition)
            Timber.d(
                "Notify Seek End at Position - %d",
                currentPosition
            )

            // Mirrors onSeekStarted: play is resumed only if the player is playing once the seek
            // lands.
            if (isPlaying) {
                Timber.d("Notify Content Play - (Seek End)")
                streamingAnalytics.notifyPlay()
            }
        }
    }

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        comScoreManager.streamingAnalytics.notifyEnd()
        Timber.d("Notify Content End")
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        state: Int
    ) {
        val streamAnalytics = comScoreManager.streamingAnalytics
        when (state) {
            Player.STATE_BUFFERING -> {
                buffering = true
                streamAnalytics.notifyBufferStart()
                Timber.d("Notify Buffer Start")
            }

            Player.STATE_READY -> {
                // The guard keeps a READY that follows a non-buffering state from sending a buffer
                // stop with no matching start.
                if (buffering) {
                    buffering = false
                    streamAnalytics.notifyBufferStop()
                    Timber.d("Notify Buffer Stop")
                }
            }

            Player.STATE_ENDED -> {
                streamAnalytics.notifyEnd()
                Timber.d("Notify Content End")
            }
        }
    }
}
