/*
 * Turns UI requests into events on the video processor's event flow, and exposes that processor's
 * observed states as playerStateFlow. Load, play or pause, and picture-in-picture requests are
 * each emitted from viewModelScope. On creation, the first item of the first successful fastGuide
 * result is announced as a ChapterStarted event.
 */
package com.cylara.news.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.network.ApiResult
import com.cylara.news.player.event.ChapterStarted
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.event.PauseVideo
import com.cylara.news.player.event.PlayVideo
import com.cylara.news.player.event.SetPictureInPicture
import com.cylara.news.player.repository.VideoProcessorRepository
import com.cylara.news.player.state.VideoPlayerState
import com.cylara.news.player.utils.PlayerUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class ComposeVideoPlayerViewModel @Inject constructor(
    val videoProcessor: VideoProcessorRepository,
    playerUtils: PlayerUtils,
    private val fastGuide: WatchScheduleDaemon
) : ViewModel(), VideoPlayerStateDelegate {
    val playerStateFlow: Flow<VideoPlayerState> = videoProcessor.observedStates.map { state ->
        state
    }

    var player: ExoPlayer? = null

    init {
        // Once the first state arrives, announce the first guide item as the current chapter.
        viewModelScope.launch {
            // Only the first value is looked at. If that value is a failure, or holds a null or
            // empty list, no chapter is announced, and later values are ignored.
            fastGuide.fastGuideItems.take(1).collect {
                if (it is ApiResult.Success) {
                    val firstChapter = it.data?.firstOrNull()
                    if (firstChapter != null) {
                        videoProcessor.eventFlow.emit(ChapterStarted(firstChapter))
                    }
                }
            }
        }
    }

    /**
     * The caller's event is passed on unchanged. Because emit is a suspend call, it is launched in
     * viewModelScope, and nothing is sent once that scope is cancelled.
     */
    fun loadVideo(event: LoadVideo) {
        viewModelScope.launch {
            videoProcessor.eventFlow.emit(event)
        }
    }

    /**
     * Each call sends its own new event: true sends PlayVideo and false sends PauseVideo.
     */
    fun playVideo(play: Boolean) {
        viewModelScope.launch {
            videoProcessor.eventFlow.emit(
                if (play) PlayVideo() else PauseVideo()
            )
        }
    }

    fun setPIPActive() {
        viewModelScope.launch {
            videoProcessor.eventFlow.emit(
                SetPictureInPicture
            )
        }
    }
}
