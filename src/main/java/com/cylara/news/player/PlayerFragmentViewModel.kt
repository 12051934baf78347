/*
 * Connects a shared video-processing repository to a player fragment by turning the repository's
 * observed states into a flow for the UI. Each video state outside picture-in-picture configures
 * the ExoPlayer with track selection, audio attributes, this model as listener and a fresh set of
 * analytics listeners. Player callbacks become one-off events on a state flow or analytics
 * dispatches. storeStartVideo must fill the saved state before getSmilContent or a play-when-ready
 * change, since both read the stored video with a non-null assertion. getSmilContent sends a
 * LoadVideo request to the repository, and the states it produces return through
 * mappedPlayerStates.
 */
package com.cylara.news.player

import android.app.Application
import android.graphics.Point
import android.os.Bundle
import android.view.accessibility.CaptioningManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.util.EventLogger
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.model.Video
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.listener.AdobeMediaAnalyticsListener
import com.cylara.news.player.listener.ComscoreAnalyticsListener
import com.cylara.news.player.repository.VideoProcessorRepository
import com.cylara.news.player.state.Active
import com.cylara.news.player.state.ErrorState
import com.cylara.news.player.state.VideoPlayerState
import com.cylara.news.player.state.VideoState
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.ads.PrerollConfig
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.utils.PlayerCookieUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerFragmentViewModel @Inject constructor(
    private val application: Application,
    configUtils: ConfigUtils,
    private val savedStateHandle: SavedStateHandle,
    val database: NbcRoomDatabase,
    val videoProcessorRepository: VideoProcessorRepository,
    private val preferenceStorage: PreferenceStorage,
    private val comScoreManager: ComScoreManager,
    private val analyticsManager: AnalyticsManager,
    private val analyticsDispatcher: AnalyticsDispatcher,
    val authRepository: AuthRepository
) : ViewModel(),
    Player.Listener,
    VideoPlayerStateDelegate {

    val lazyDelegate = lazy { preferenceStorage }
    val contentLiveData = MutableLiveData<SmilContent>()
    /**
     * Starts as null so a collector can tell no event has arrived yet; being a StateFlow it keeps
     * only the latest event, so a slow collector sees only the most recent one.
     */
    val eventFlow = MutableStateFlow<OneOffPlayerState?>(null)
    val eventsFlow: StateFlow<OneOffPlayerState?> = eventFlow
    val mappedPlayerStates: Flow<VideoPlayerState>
    lateinit var videoConfig: VideoConfig
    lateinit var adConfig: PrerollConfig
    var loadVideo: LoadVideo? = null
    var player: ExoPlayer? = null
    var tracks: Tracks? = null
    private var nielsenAppId: String? = null
    /**
     * Paired with analyticsPlayer so the listeners are removed from the player they were added to,
     * even after player has been replaced by a later state.
     */
    private val analyticsListeners = mutableListOf<AnalyticsListener>()
    private var analyticsPlayer: ExoPlayer? = null

    /**
     * Safe to call repeatedly: a second call finds a null player and an empty list and does
     * nothing.
     */
    private fun releaseAnalyticsListeners() {
        analyticsPlayer?.let { p -> analyticsListeners.forEach { p.removeAnalyticsListener(it) } }
        analyticsListeners.clear()
        analyticsPlayer = null
    }

    /**
     * The video this player was started with.
     */
    private val startVideo get() = savedStateHandle.get<Video>(START_VIDEO_KEY)!!

    private var pendingPosition: Long? = null
    /**
     * Refreshed on every mapped state; true while the repository reports picture-in-picture as
     * Active.
     */
    var isActive: Boolean = false

    init {
        // Flow map is lazy, so this setup runs only while mappedPlayerStates is collected, and
        // once per collector for each state.
        mappedPlayerStates = videoProcessorRepository.observedStates.map { state ->
            isActive = state.pipState is Active
            if (state is VideoState) {
                player = state.exoPlayer.player
                // Throws if the state's player carries no videoConfig; videoConfig and adConfig
                // stay uninitialised until the first VideoState, so reading them earlier throws.
                videoConfig = state.exoPlayer.videoConfig!!
                adConfig = state.adConfig
                val smilContent = state.exoPlayer.smilContent
                contentLiveData.value = smilContent

                // The player is only set up while picture-in-picture is not active.
                if (isActive == false) {
                    player?.apply {
                        tracks = null
                        PlayerCookieUtils.setCookies()
                        // A saved "track-selection" bundle is restored as is; otherwise defaults
                        // come from the system captioning preferences.
                        val params: TrackSelectionParameters =
                            savedStateHandle.get<Bundle>("track-selection")
                                ?.let { bundle ->
                                    TrackSelectionParameters.fromBundle(bundle)
                                } ?: TrackSelectionParameters.Builder().apply {
                                    setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(application)
                                    setSelectUndeterminedTextLanguage(true)

                                    // Set the default text caption state to match the
                                    // system caption accessibility configuration.
                                    val captioningManager =
                                        application.getSystemService(
                                            CaptioningManager::class.java
                                        )
                                    // Example: system captions on gives isEnabled true, so
                                    // selectTrack is false and text tracks stay enabled; captions
                                    // off or no CaptioningManager gives true, disabling text
                                    // tracks.
                                    val selectTrack: Boolean =
                                        !(captioningManager?.isEnabled ?: false)
                                    setTrackTypeDisabled(C.TRACK_TYPE_TEXT, selectTrack)
                                }.build()
                        trackSelectionParameters = params
                        // Each non-picture-in-picture VideoState replaces this listener and the
                        // analytics listeners added for the previous VideoState.
                        removeListener(this@PlayerFragmentViewModel)
                        addListener(this@PlayerFragmentViewModel)
                        // The false argument tells the player not to handle audio focus itself.
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                                .setUsage(C.USAGE_UNKNOWN)
                                .build(),
                            false
                        )

                        // Clears the previous state's listeners before this player's new set is
                        // recorded.
                        releaseAnalyticsListeners()
                        analyticsPlayer = this
                        addAnalyticsListener(EventLogger().also { analyticsListeners += it })
                        val videoConfigObj = videoConfig
                        addAnalyticsListener(
                            ComscoreAnalyticsListener(
                                comScoreManager,
                                this,
                                videoConfigObj,
                                adConfig
                            ).also { analyticsListeners += it }
                        )
                        addAnalyticsListener(
                            AdobeMediaAnalyticsListener(
                                analyticsManager,
                                this,
                                null
                            ).also { analyticsListeners += it }
                        )
                    }
                }
            } else if (state is ErrorState) {
                // Observers get an empty SmilContent so content from the previous video is cleared
                // on error.
                contentLiveData.value = SmilContent()
            }
            state
        }
        // Runs once at construction, before any state has been collected.
        videoProcessorRepository.resetVolume()
    }

    /**
     * Removes only from the current player; a player from an earlier state keeps this listener if
     * it was never replaced by a non-picture-in-picture state.
     */
    override fun onCleared() {
        // This listener and the analytics listeners added in init are removed from the player.
        player?.removeListener(this)
        releaseAnalyticsListeners()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        viewModelScope.launch {
            // Emitting to a MutableStateFlow does not suspend, so the coroutine only moves the
            // emission into viewModelScope.
            eventFlow.emit(PlayingState(playbackState))
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The reason is ignored, so a play-when-ready change caused by the player itself is
        // dispatched just like a user tap.
        if (playWhenReady)
            analyticsDispatcher.dispatch(task = PlayClicked(startVideo))
        else
            analyticsDispatcher.dispatch(task = PausePlaybackClicked())

    }

    override fun onPlayerError(error: PlaybackException) {
        viewModelScope.launch {
            eventFlow.emit(PlayerError(error))
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        viewModelScope.launch {
            eventFlow.emit(TrackChange(tracks))
        }
    }

    fun getSmilContent(config: PlayerConfig, screenSize: Point) {
        viewModelScope.launch {
            // Without storeStartVideo on this instance the Nielsen id falls back to an empty
            // string, and auto-play defaults to true when no value is saved.
            loadVideo = LoadVideo(
                startVideo,
                config,
                nielsenAppId ?: "",
                screenSize,
                savedStateHandle.get<Boolean>("auto-play") ?: true
            )
            // The request goes to the repository; its results arrive through observedStates into
            // mappedPlayerStates.
            videoProcessorRepository.eventFlow.emit(loadVideo!!)
        }
    }

    companion object {
        /**
         * Must run before getSmilContent; it resets saved track selection, auto-pause, start index
         * and start position so a new video starts from defaults.
         */
        fun storeStartVideo(model: PlayerFragmentViewModel, video: Video) {
            val nielsenAppId = model.application.getString(R.string.nielsen_app_id)

            model.savedStateHandle.apply {
                set(START_VIDEO_KEY, video)
                // Held in a plain field rather than saved state, so a recreated model has no
                // Nielsen id until this is called again.
                model.nielsenAppId = nielsenAppId
                set<Bundle>("track-selection", null)
                set("auto-pause", false)
                set("start-item-idx", C.INDEX_UNSET)
                set("start-posi", C.TIME_UNSET)
            }
        }

        private const val START_VIDEO_KEY = "start-vid"
    }

}
