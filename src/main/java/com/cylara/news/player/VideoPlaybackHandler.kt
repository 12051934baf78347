/*
 * Main-thread Handler that polls a player view every two seconds and reports playback milestones
 * to the fragment as VideoEvents. It holds the view and the fragment weakly, so polling stops once
 * the view is collected. For non-live media it turns position and duration into a quarter-step
 * level. For live media it reports only the start, once the position leaves zero.
 */
package com.cylara.news.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.videoplayer.view.NbcPlayerView
import java.lang.ref.WeakReference

class VideoPlaybackHandler(view: NbcPlayerView, fragment: DetailBaseFragment<*>) : Handler(Looper.getMainLooper()) {
    private val viewRef: WeakReference<NbcPlayerView> = WeakReference(view)

    private val fragmentRef: WeakReference<DetailBaseFragment<*>> = WeakReference(fragment)

    /**
     * Highest level already handled, from 0 to 5, where 0 means nothing has been reported; it is
     * settable from outside.
     */
    var milestone: Int = 0

    override fun handleMessage(inputMessage: Message) {
        val video = viewRef.get()
        // The view has been collected, so there is nothing left to poll.
        if (video == null) return
        val playing = video?.player?.isCurrentMediaItemLive == true

        var duration: Long
        var progress: Long
        if (!playing) {
            // if video hasn't loaded duration is 0 yet. check back in 2 seconds
            if (video?.duration != 0L) {
                duration = video?.duration ?: 0
                progress = video?.currentPosition ?: 0
                val videoPercent: Float = 1f

                var milestoneLevel = 0

                // Example with duration 100000 and progress 60000: the checks at 1.0 and 0.75
                // pass, bringing the level to 3, and 50000 stops the loop. Progress 0 gives level
                // 1, and progress equal to duration gives level 5.
                if (duration > 0) {
                    milestoneLevel = 5
                    var currentVideoEvent = videoPercent
                    while (currentVideoEvent >= 0 && duration * currentVideoEvent > progress) {
                        milestoneLevel--
                        currentVideoEvent -= 0.25f
                    }
                }

                // Only the event after the last reported one is sent, then milestone jumps to the
                // level, so skipped quarters are never reported; from milestone 4 the event is
                // NONE. The fragment must implement VideoAnalyticsListener, or the cast throws.
                if (milestone < milestoneLevel) {
                    val videoEvent: VideoEvent = when (milestone + 1) {
                        1 -> VideoEvent.VIDEO_START

                        2 -> VideoEvent.VIDEO_25_PERCENTILE

                        3 -> VideoEvent.VIDEO_50_PERCENTILE

                        4 -> VideoEvent.VIDEO_75_PERCENTILE

                        else -> VideoEvent.NONE
                    }
                    (fragmentRef.get() as VideoAnalyticsListener?)?.onVideoEvent(videoEvent)
                    milestone = milestoneLevel
                }
            }
        } else {
            val position = video?.currentPosition
            // Live media still at 0 is checked again in two seconds. Once it moves, start is
            // reported at most once and polling ends, because this branch does not reschedule.
            if (position == 0L) {
                sendMessageDelayed(obtainMessage(1), 2000)
                return
            } else if (milestone == 0) {
                (fragmentRef.get() as VideoAnalyticsListener?)?.onVideoEvent(VideoEvent.VIDEO_START)
                milestone = 1
            }
            return
        }

        // Non-live media, including media whose duration is still 0, keeps being polled as long as
        // the view is alive.
        sendMessageDelayed(obtainMessage(1), 2000)
    }
}
