/*
 * Tracks analytics for one video at a time. createMonitoringJob collects player events for a
 * video, reports picture-in-picture start and end as PIP clicks with elapsed seconds, and reports
 * play and pause only while PiP timing runs. The calls share state through file-level variables:
 * the monitored video with its collector, a reporter job and the PiP timer. A call for a different
 * video id cancels the previous collector, while a call for the same id keeps it running. Once the
 * supplied job completes, the reporter clears the monitored video.
 */
package com.cylara.news.player.analytics

import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.network.model.Video
import com.cylara.news.player.event.EndPictureInPicture
import com.cylara.news.player.event.EndVideo
import com.cylara.news.player.event.PauseVideo
import com.cylara.news.player.event.PlayVideo
import com.cylara.news.player.event.StartPictureInPicture
import com.cylara.news.player.event.VideoPlayerEvent
import com.cylara.news.utils.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Pairs the video being tracked with its collector job, so the next call can compare ids and
 * cancel the old collector.
 */
private var monitoredVideo: Pair<Video, Job>? = null
private var reporterJob: Job? = null
/**
 * Set only while picture-in-picture is active; other code reads it as the PiP flag.
 */
private var pipTimer: Timer? = null

private fun handlePictureInPicture(
    start: Boolean,
    endedWithClose: Boolean,
    analyticsManager: AnalyticsManager,
    autoStartSupplier: () -> Boolean
) {
    if (start) {
        pipTimer = Timer().apply(Timer::start)
        analyticsManager.trackVideoClick(VideoClickType.PIP, autoStartSupplier())
        // Returning here skips the reset below, so the timer stays set.
        return
    } else {
        // The stopped value is treated as milliseconds and truncated, so 4500 becomes 4; with no
        // timer, nothing is reported.
        val pipElapsed = pipTimer?.stop()?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
        pipElapsed?.let { elapsed ->
            val type = if (endedWithClose) VideoClickType.PIP_X else VideoClickType.PIP_OFF
            analyticsManager.trackVideoClick(type, autoStartSupplier(), elapsed)
        }
    }
    // Clearing the timer stops play and pause reporting until the next PiP start.
    pipTimer = null
}

internal fun createMonitoringJob(
    job: Job?,
    video: Video,
    analyticsManager: AnalyticsManager,
    eventFlow: MutableSharedFlow<VideoPlayerEvent>,
    autoStartSupplier: () -> Boolean
) {

    // Without a parent job, nothing would bound the collector's lifetime.
    if (job == null) {
        Timber.d("Job is not valid can't do analytics")
        return
    }

    if (monitoredVideo?.first?.id != video.id) {
        monitoredVideo?.second?.cancel()
        // Making the job the parent means cancelling it also cancels this collector.
        val jobIO = CoroutineScope(Dispatchers.Default + job).launch(Dispatchers.IO) {
            // Consecutive events of the same class are dropped, so two PauseVideo events in a row
            // report once, and a second EndPictureInPicture is dropped even if its flag differs.
            eventFlow.distinctUntilChangedBy { it::class }.collect { event ->
                when (event) {
                    StartPictureInPicture -> {
                        handlePictureInPicture(true, false, analyticsManager, autoStartSupplier)
                        null
                    }
                    is EndPictureInPicture -> {
                        handlePictureInPicture(false, event.endedWithClose, analyticsManager, autoStartSupplier)
                        null
                    }
                    is PauseVideo -> VideoClickType.PAUSE
                    is PlayVideo -> VideoClickType.PLAY
                    is EndVideo -> {
                        // Clearing this lets a later call for the same video start a fresh
                        // collector.
                        monitoredVideo = null
                        cancel()
                        null
                    }
                    else -> null
                }?.let { type ->
                    // play/pause clicks are only reported while picture-in-picture is active
                    if (pipTimer != null) {
                        analyticsManager.trackVideoClick(type, autoStartSupplier())
                    }
                }
            }
        }
        monitoredVideo = video to jobIO
    }
    // clean up the manager when the job completes
    reporterJob = reporterJob ?: CoroutineScope(Dispatchers.Default).launch {
        // Waits for the job to finish before resetting shared state.
        job.join()
        monitoredVideo = null
        reporterJob = null
    }
}
