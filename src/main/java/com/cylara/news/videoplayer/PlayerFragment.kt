/*
 * Plays one video in a fragment, running a preroll ad first and then the main stream, with
 * analytics reported throughout. onCreate turns the argument video into a VideoConfig.
 * onViewCreated either restores saved track parameters and position or builds fresh ones, then
 * observes the activity-scoped view model for SMIL results. onStart creates the player. A SMIL
 * result with a non-empty body, or a restart once SMIL is already loaded, calls setupAdPlayback;
 * the preroll's FAILED or COMPLETED callback sets isPreRollDone and calls startPlayback. onStop
 * releases the player after copying its position and track parameters into fields, so the next
 * start resumes from there.
 */
package com.cylara.news.videoplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.EventLogger
import com.cylara.news.ads.preroll.FwConfigProvider
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.analytics.adobe.AnalyticsTracker
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.isTablet
import com.cylara.news.home.databinding.FragmentPlayerBinding
import com.cylara.news.network.model.WeatherVideo
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.PlayerSessionUtils
import com.cylara.news.videoplayer.ads.AdConfig
import com.cylara.news.videoplayer.ads.AdView
import com.cylara.news.videoplayer.ads.FwAdConfig
import com.cylara.news.videoplayer.ads.PreRollState
import com.cylara.news.videoplayer.smil.SmilInfo
import com.cylara.news.videoplayer.utils.VideoPlayerUtils
import com.cylara.news.videoplayer.view.NbcPlayerControlView
import com.cylara.news.videoplayer.view.NbcPlayerView
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import javax.inject.Inject
import timber.log.Timber
import tv.freewheel.ad.AdResponse

/**
 * The fragment registers itself as the player listener in ensurePlayerInitialized, so
 * onTracksChanged, K and j0 receive that player's callbacks. It also receives onDismiss from the
 * end card wired in onViewCreated.
 */
class PlayerFragment : BaseVideoFragment(R.layout.fragment_player),
    Player.Listener,
    EndVideoCardLayout.OnDismissListener {

    /**
     * Handed to the end card only in onViewCreated, so setEndCardListener has to be called before
     * the view is created to take effect.
     */
    private var endCardListener: EndVideoCardLayout.OnEndCardItemListener? = null

    /**
     * Shared by the controller and the ad view; back handling, onDismiss, setupAdPlayback and
     * startPlayback all read it.
     */
    private var isFullScreen = false
    /**
     * The view's parent before enterFullScreen moved it, so exitFullScreen can put the view back
     * there; null outside fullscreen.
     */
    private var parentContainer: ViewGroup? = null

    /**
     * Set only by a SMIL result with a non-empty body; ensurePlayerInitialized checks it to decide
     * whether ad setup can start right away.
     */
    private var smilInfo: SmilInfo? = null
    private lateinit var videoConfig: VideoConfig
    lateinit var viewModel: PlayerFragmentViewModel
    private var playerView: NbcPlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * Replaced on each startPlayback; removePendingMessages clears its message 1 on pause, on
     * errors and before a new start.
     */
    private var messageHandler: PlaybackMessageHandler? = null

    private var videoCompleteListener: VideoCompleteListener? = null
    private var videoEventListener: VideoEventListener? = null

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var playerSessionUtils: PlayerSessionUtils

    private lateinit var video: WeatherVideo

    private var binding: FragmentPlayerBinding? = null

    /**
     * Enabled from creation and registered with the fragment as lifecycle owner. In fullscreen,
     * back clicks the controller's fullscreen button, so leaving fullscreen takes the same path as
     * a tap; otherwise the host activity finishes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFullScreen) {
                requireView().findViewById<ImageButton>(R.id.exo_fullscreen)?.performClick()
            } else {
                requireActivity().finish()
            }
        }
    }

    // ── Ad state ──

    var isAdInitialized = false
    /**
     * isAdInitialized is set once an AdView exists for the current config, and isPreRollDone once
     * the preroll reports FAILED or COMPLETED. Together they decide whether pause, resume and
     * teardown go to the ad or to the player; resetAdFlags clears both when the video changes.
     */
    private var isPreRollDone = false
    private var adView: AdView? = null

    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Outlives each player: built by initPlayerState or restoreState, applied to every new player,
     * and read back from the player before release or saving.
     */
    private var trackSelectorParameters: TrackSelectionParameters? = null
    /**
     * Last tracks handled by onTracksChanged, so an identical report does not repeat the toasts;
     * cleared with each new player.
     */
    private var currentTracks: Tracks? = null
    /**
     * Start point for the next startPlayback. C.INDEX_UNSET here means no seek is made.
     */
    private var windowIndex = 0
    private var playbackPosition = 0L
    /**
     * True when onPause found A() true on the player and called l(false); onResume passes autoPlay
     * or autoPaused to l and then clears it.
     */
    private var autoPaused = false
    /**
     * True for a new fragment; captureSavedPlaybackState overwrites it from A() and restoreState
     * from the bundle.
     */
    private var autoPlay = true

    // ── Setup ──

    private fun setupControllerListeners() {
        // Each fullscreen toggle is tracked, then the fragment view is moved into or out of the
        // activity content root.
        playerView?.setControllerOnFullScreenModeChangedListener(object : NbcPlayerControlView.OnFullScreenModeChangedListener {
            override fun onFullScreenModeChanged(isFullScreen: Boolean) {
                analyticsManager.trackVideoClick(
                    if (isFullScreen) VideoClickType.FULL_SCREEN else VideoClickType.COLLAPSE_SCREEN
                )
                if (isFullScreen) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
            }
        })

        playerView?.setControllerOnShareButtonClickListener(object : NbcPlayerControlView.OnShareButtonClickListener {
            override fun onShareButtonClick() {
                analyticsManager.trackShare(
                    AnalyticsTracker.getVideoId(video),
                    video.getTitle() ?: "",
                    video.getUrl() ?: "",
                    Template.VIDEOS,
                    ContentType.VIDEO
                )
                // Only a DetailActivity host gets setShareVisible(true); any host still launches
                // the share intent.
                if (activity is DetailActivity) (activity as DetailActivity).setShareVisible(true)
                startActivity(IntentUtils.createShareIntent(videoConfig.getTitle(), videoConfig.getUrl()))
            }
        })

        playerView?.setControllerOnComponentClickListener(object : NbcPlayerControlView.OnComponentClickListener {
            override fun onPlayPauseClick(playWhenReady: Boolean) {
                analyticsManager.trackVideoClick(
                    if (playWhenReady) VideoClickType.PLAY else VideoClickType.PAUSE
                )
            }

            // Stores the mute state without an analytics click, unlike onMuteClick below.
            override fun onVolumeClick(mute: Boolean) {
                playerSessionUtils.setMuted(mute)
            }

            override fun onMenuClick() {
                analyticsManager.trackVideoClick(VideoClickType.MENU)
            }

            override fun onMuteClick(mute: Boolean) {
                playerSessionUtils.setMuted(mute)
                analyticsManager.trackVideoClick(VideoClickType.MUTE)
            }

            override fun onCaptionClick() {
                analyticsManager.trackVideoClick(VideoClickType.CLOSED_CAPTION)
            }
        })
    }

    // ── Lifecycle ──

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "ARGS_VIDEO" argument written by newInstance is required here; restoreState may
        // later replace both video and config.
        video = requireArguments().getParcelable("ARGS_VIDEO")!!
        videoConfig = createVideoConfig(video)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The end card is hidden through getBinding, so that call must come before binding is
        // cleared. A preroll that has not finished is stopped with true.
        analyticsManager.release()
        setEndVideoVisible(false)
        binding = null
        if (!isPreRollDone) {
            adView?.stopAd(true)
        }
        super.onDestroyView()
    }

    override fun onDismiss() {
        if (isFullScreen) {
            requireView().findViewById<ImageButton>(R.id.exo_fullscreen)?.performClick()
        }
    }

    /**
     * Until the preroll is done, only the ad pauses. After it, the controller pauses, autoPaused
     * records whether A() was true, and l(false) is applied. The pending handler message is
     * removed in both cases.
     */
    override fun onPause() {
        if (isPreRollDone) {
            playerView?.pauseController()
            autoPaused = exoPlayer?.A() == true
            exoPlayer?.l(false)
        } else {
            adView?.pauseAd()
        }
        removePendingMessages()
        super.onPause()
    }

    /**
     * Mirrors onPause: after the preroll, the player gets l(autoPlay || autoPaused) and the
     * session volume; before it, the ad resumes at the session volume.
     */
    override fun onResume() {
        super.onResume()
        if (isPreRollDone) {
            playerView?.resumeController()
            exoPlayer?.l(autoPlay || autoPaused)
            autoPaused = false
            playerView?.setPlayerVolume(playerSessionUtils.getVolume())
        } else {
            adView?.resumeAd()
            adView?.setAdVolume(playerSessionUtils.getVolume())
        }
    }

    /**
     * Values are copied from the live player first. After onStop the player is already null, so
     * the fields still hold what releasePlayer captured. The keys must match restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureTrackSelectorParameters()
        captureSavedPlaybackState()
        outState.putBundle("track_selector_parameters", trackSelectorParameters?.toBundle())
        outState.putBoolean("auto_play", autoPlay)
        outState.putBoolean("auto_paused", autoPaused)
        outState.putInt("window", windowIndex)
        outState.putLong("position", playbackPosition)
        outState.putParcelable("video_config", videoConfig)
        outState.putParcelable("ARGS_VIDEO", video)
    }

    /**
     * The player exists from onStart to onStop; pairing it with releasePlayer keeps position and
     * track choices across a stop.
     */
    override fun onStart() {
        super.onStart()
        ensurePlayerInitialized()
    }

    override fun onStop() {
        releasePlayer()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPlayerBinding.bind(view)
        playerView = view.findViewById<NbcPlayerView>(R.id.player_view)

        // Saved state replaces the config and video built in onCreate and restores the position.
        // Without it, fresh track parameters and an unset position are used.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            initPlayerState()
        }

        setupControllerListeners()

        getBinding().endVideo.setOnEndCardItemListener(endCardListener)
        getBinding().endVideo.setOnDismissListener(this)

        // Maps decoder initialisation failures to specific messages and returns them as Pair(0,
        // message). If codecInfo is null: a DecoderQueryException cause gives
        // error_querying_decoders, secureDecoderRequired gives error_no_secure_decoder with
        // cause.a, and anything else gives error_no_decoder with cause.a. If codecInfo is present,
        // the message names that codec. Any other cause keeps error_generic.
        playerView?.setErrorMessageProvider { e ->
            var errorString = getString(R.string.error_generic)
            val cause = e.cause
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                if (cause.codecInfo == null) {
                    errorString = if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                        getString(R.string.error_querying_decoders)
                    } else if (cause.secureDecoderRequired) {
                        getString(R.string.error_no_secure_decoder, cause.a)
                    } else {
                        getString(R.string.error_no_decoder, cause.a)
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder, cause.codecInfo!!.name)
                }
            }
            Pair.create(0, errorString)
        }

        // Stays visible until the ad plays, playback starts, or the SMIL result has no body.
        getBinding().placeholder.visibility = View.VISIBLE

        // Scoped to the activity, so every fragment in that activity shares this instance and it
        // survives view recreation.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(PlayerFragmentViewModel::class.java)

        // Observed with viewLifecycleOwner, so results stop arriving after onDestroyView.
        viewModel.smilLiveData.observe(viewLifecycleOwner) { smilInfo ->
            onSmilLoaded(smilInfo as SmilInfo?)
        }
        getBinding().viewModel = viewModel
        viewModel.setVideoConfig(videoConfig)
    }

    // ── SMIL / Playback ──

    private fun onSmilLoaded(smil: SmilInfo?) {
        // A null result is ignored and keeps the previous smilInfo. An empty body clears smilInfo,
        // shows the not-available message and tracks it as an error with the prefix "0000-"; any
        // other body starts ad setup.
        if (smil == null) return
        smilInfo = smil
        if (smilInfo?.getSource()?.getBody().isNullOrEmpty()) {
            smilInfo = null
            getBinding().placeholder.visibility = View.GONE
            getBinding().messageText.text = getString(R.string.live_stream_not_available)
            analyticsManager.trackError("0000-" + getBinding().messageText.text)
        } else {
            setupAdPlayback()
        }
    }

    /**
     * Builds a player only when none exists, which is once per onStart. trackSelectorParameters
     * must already be set, and onViewCreated does that before onStart. A muted session starts at
     * volume 0. The fragment, an event logger and two analytics listeners are attached. If SMIL is
     * already loaded, for example after a stop and restart, ad setup runs again; once the preroll
     * is done, that goes straight to startPlayback.
     */
    private fun ensurePlayerInitialized() {
        if (exoPlayer == null) {
            trackSelector = DefaultTrackSelector(requireContext())
            currentTracks = null
            VideoPlayerUtils.prepare()
            exoPlayer = ExoPlayer.Builder(requireContext()).e()
            if (playerSessionUtils.isMuted) {
                exoPlayer?.setVolume(0f)
            }
            exoPlayer?.setTrackSelectionParameters(trackSelectorParameters!!)
            exoPlayer!!.addListener(this)
            exoPlayer!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            exoPlayer!!.addAnalyticsListener(EventLogger())
            exoPlayer!!.addAnalyticsListener(ComScorePlayerListener(comScoreManager, exoPlayer!!, videoConfig))
            exoPlayer!!.addAnalyticsListener(AnalyticsPlayerListener(analyticsManager, exoPlayer!!))
        }
        if (smilInfo != null) {
            setupAdPlayback()
        }
    }

    /**
     * The placeholder is hidden even when the guards below return early. Playback needs an
     * attached fragment, a player and a SMIL body. Example: resuming at window 0, position 42000
     * calls seekTo(0, 42000) and then V(source, false); a fresh start has windowIndex INDEX_UNSET,
     * so there is no seek and V(source, true). A new message handler then receives message 1.
     */
    private fun startPlayback() {
        getBinding().placeholder.visibility = View.GONE
        if (!isAdded || exoPlayer == null) {
            return
        }
        if (smilInfo?.getSource()?.getBody().isNullOrEmpty()) {
            return
        }
        analyticsManager.setVolume(0.0)
        val mediaSource = viewModel.createMediaSource(requireContext(), smilInfo)
        exoPlayer?.setVolume(playerSessionUtils.getVolume())
        exoPlayer?.l(autoPlay)
        val haveStartPosition = windowIndex != C.INDEX_UNSET
        if (haveStartPosition) {
            exoPlayer?.seekTo(windowIndex, playbackPosition)
        }
        removePendingMessages()
        exoPlayer?.V(mediaSource, !haveStartPosition)
        exoPlayer?.e()
        playerView?.setPlayer(exoPlayer)
        playerView?.setFullScreen(isFullScreen)
        messageHandler = PlaybackMessageHandler(playerView, videoEventListener)
        messageHandler?.obtainMessage(1)?.let {
            messageHandler?.sendMessage(it)
        }
    }

    /**
     * Copies the track parameters and position before release so the next player resumes from
     * them; with no player, this only leaves exoPlayer null.
     */
    private fun releasePlayer() {
        exoPlayer?.let { player ->
            captureTrackSelectorParameters()
            captureSavedPlaybackState()
            player.removeListener(this)
            player.release()
        }
        exoPlayer = null
    }

    /**
     * Empty string when no SMIL is loaded or it has no source URL.
     */
    fun getSmilUrl(): String =
        smilInfo?.getSource()?.getUrl() ?: ""

    /**
     * The saved position is discarded because initPlayerState resets it.
     */
    private fun reinitializePlayer() {
        releasePlayer()
        initPlayerState()
    }

    // ── Private helpers ──

    private fun resetPlaybackState() {
        // INDEX_UNSET makes startPlayback skip the seek.
        autoPaused = false
        windowIndex = C.INDEX_UNSET
        playbackPosition = C.TIME_UNSET
    }

    private fun removePendingMessages() {
        messageHandler?.removeMessages(1)
    }

    /**
     * Flags are ORed into the existing value, so other bits on the decor view are kept.
     */
    private fun hideSystemUi() {
        val decorView = requireActivity().window.decorView
        decorView.systemUiVisibility = (decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Each fullscreen flag is masked out on its own, leaving other visibility bits as they were.
     */
    private fun clearFullScreenFlags() {
        val decorView = requireActivity().window.decorView
        decorView.systemUiVisibility = (decorView.systemUiVisibility
                and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
                and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
                and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
                and View.SYSTEM_UI_FLAG_IMMERSIVE.inv()
                and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv())
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; calls outside that window throw.
     */
    private fun getBinding(): FragmentPlayerBinding {
        return binding!!
    }

    fun getEndVideoCardLayout(): EndVideoCardLayout = getBinding().endVideo

    /**
     * While a preroll is pending, the ad pauses; otherwise the player pauses only if isPlaying.
     * Before any ad setup, isAdInitialized is false, so the player branch is taken.
     */
    fun pausePlayback() {
        if (isAdInitialized && !isPreRollDone) {
            adView?.pauseAd()
        } else if (exoPlayer != null && exoPlayer!!.isPlaying) {
            exoPlayer?.pause()
        }
    }

    fun stopPreRollAd() {
        if (isAdInitialized && !isPreRollDone) {
            adView?.stopAd(true)
        }
    }

    /**
     * Order matters. Clearing smilInfo stops ensurePlayerInitialized from starting ads for the old
     * video. The player is released and its state reset, a running preroll is stopped, and the
     * flags are cleared so the next setupAdPlayback builds a new AdView. Ads then wait for SMIL
     * for the new config.
     */
    private fun applyVideoConfig(config: VideoConfig) {
        videoConfig = config
        smilInfo = null
        viewModel.setVideoConfig(config)
        reinitializePlayer()
        if (isAdInitialized && !isPreRollDone) {
            adView?.stopAd(true)
        }
        resetAdFlags()
        ensurePlayerInitialized()
    }

    /**
     * Once an AdView exists, repeat calls only start playback, and only if the preroll is done;
     * otherwise they wait for the preroll callback. The first call builds the AdView from the
     * config, adds it over the fragment's root (cast to FrameLayout) and loads the ad unit.
     */
    fun setupAdPlayback() {
        if (isAdInitialized) {
            if (isPreRollDone) {
                startPlayback()
            }
            return
        }

        isAdInitialized = true
        adView = AdView(requireActivity())
        adView!!.setAdConfig(videoConfig.getAdConfig())
        adView!!.setFullScreen(isFullScreen)
        adView!!.setListener(object : AdView.AdListener {
            // The ad is paused while the view is moved between parents and resumed afterwards.
            override fun onFullScreenChanged(isFullScreen: Boolean) {
                analyticsManager.trackVideoClick(if (isFullScreen) VideoClickType.FULL_SCREEN else VideoClickType.COLLAPSE_SCREEN)
                this@PlayerFragment.isFullScreen = isFullScreen
                adView?.pauseAd()
                if (isFullScreen) {
                    enterFullScreen()
                } else {
                    exitFullScreen()
                }
                adView?.resumeAd()
            }

            // Stores the mute state without an analytics click, unlike onMuteChanged.
            override fun onVolumeChanged(mute: Boolean) {
                playerSessionUtils.setMuted(mute)
            }

            override fun onMuteChanged(mute: Boolean) {
                playerSessionUtils.setMuted(mute)
                analyticsManager.trackVideoClick(VideoClickType.MUTE)
            }

            override fun onAdResponse(adResponse: AdResponse) {
                analyticsManager.trackAdResponse(adResponse)
            }

            // REQUESTED, RESUMED and PLAYING all apply the session volume. Only PLAYING sends
            // AD_START. Both RESUMED and PLAYING report an ad play, with the resumed flag true
            // only for RESUMED and a duration of 0 when there is no adView.
            override fun onPreRollStateChanged(preRollState: PreRollState) {
                when (preRollState) {
                    PreRollState.REQUESTED -> {
                        adView?.setAdVolume(playerSessionUtils.getVolume())
                    }
                    PreRollState.RESUMED, PreRollState.PLAYING -> {
                        adView?.setAdVolume(playerSessionUtils.getVolume())
                        if (preRollState == PreRollState.PLAYING) {
                            Timber.d("===> Track Ad Start")
                            videoEventListener?.onVideoEvent(VideoEvent.AD_START)
                        }
                        Timber.d("===> Track Ad Play")
                        comScoreManager.trackAdPlay(
                            videoConfig.getAdConfig().getVideoId(), videoConfig.getTitle(),
                            videoConfig.getAdConfig().getSiteSection(), videoConfig.getSection(),
                            adView?.totalDuration ?: 0L, preRollState == PreRollState.RESUMED
                        )
                        binding?.placeholder?.visibility = View.GONE
                    }
                    PreRollState.PAUSED -> {
                        Timber.d("===> Track Ad Pause")
                        comScoreManager.trackAdPause()
                    }
                    // Nothing happens if the view is gone (binding null), so isPreRollDone stays
                    // false and playback does not start. COMPLETED tracks completion, sends AD_END
                    // and posts trackVideoResume to the main looper 1 ms later, so it runs after
                    // this callback. FAILED only logs. Both then start the main stream.
                    PreRollState.FAILED, PreRollState.COMPLETED -> {
                        if (binding != null) {
                            getBinding().placeholder.visibility = View.GONE
                            isPreRollDone = true

                            if (preRollState != PreRollState.FAILED) {
                                Timber.d("===> Track Ad Completed")
                                analyticsManager.trackAdCompleted()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    analyticsManager.trackVideoResume()
                                }, 1)
                                videoEventListener?.onVideoEvent(VideoEvent.AD_END)
                                comScoreManager.trackAdComplete()
                            } else {
                                Timber.d("===> Track Ad Failed")
                            }
                            startPlayback()
                        }
                    }
                    else -> {}
                }
            }
        })
        (requireView() as FrameLayout).addView(adView)
        adView!!.loadAd(videoConfig.getAdUnit())
    }

    // ── Fullscreen ──

    private fun enterFullScreen() {
        // Sensor orientation is allowed, and the fragment view is moved from its parent into the
        // activity content root; the parent is remembered for exitFullScreen.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        parentContainer = view?.parent as? ViewGroup
        parentContainer?.removeView(view)
        requireActivity().findViewById<ViewGroup>(android.R.id.content).addView(view)
        isFullScreen = true
        getBinding().endVideo.setFullScreen(true)
        hideSystemUi()
    }

    /**
     * Portrait is forced unless the config is landscape, in which case the sensor setting stays.
     * The view is removed from its current parent and added back to the remembered parent at the
     * end of its children.
     */
    private fun exitFullScreen() {
        if (!videoConfig.isLandscape()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val decorView = view?.parent as? ViewGroup
        decorView?.removeView(view)
        parentContainer?.addView(view)
        parentContainer = null
        isFullScreen = false
        getBinding().endVideo.setFullScreen(false)
        clearFullScreenFlags()
    }

    // ── State management ──

    /** Copies the current playback state from the player into the saved fields. */
    fun captureSavedPlaybackState() {
        // Reads A(), O() and J() from the player; a negative J() value is stored as 0, for example
        // -1 becomes 0.
        exoPlayer?.let { player ->
            autoPlay = player.A()
            windowIndex = player.O()
            playbackPosition = player.J().coerceAtLeast(0L)
        }
    }

    /**
     * Reads v() from a live player; with no player, the previous parameters are kept.
     */
    private fun captureTrackSelectorParameters() {
        exoPlayer?.let { player ->
            trackSelectorParameters = player.v()
        }
    }

    /**
     * Every key written in onSaveInstanceState is read back; the track parameter bundle, config
     * and video are required.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        val trackSelectorParametersBundle = savedInstanceState.getBundle("track_selector_parameters")!!
        trackSelectorParameters = TrackSelectionParameters.fromBundle(trackSelectorParametersBundle)
        autoPlay = savedInstanceState.getBoolean("auto_play")
        autoPaused = savedInstanceState.getBoolean("auto_paused")
        windowIndex = savedInstanceState.getInt("window")
        playbackPosition = savedInstanceState.getLong("position")
        videoConfig = savedInstanceState.getParcelable("video_config")!!
        video = savedInstanceState.getParcelable("ARGS_VIDEO")!!
    }

    /**
     * Lets the next setupAdPlayback create a new AdView and run a new preroll.
     */
    private fun resetAdFlags() {
        isAdInitialized = false
        isPreRollDone = false
    }

    private fun setEndVideoVisible(isVisible: Boolean) {
        // The view's visibility and the end card's own state are set together.
        getBinding().endVideo.visibility = if (isVisible) View.VISIBLE else View.GONE
        getBinding().endVideo.setEndCardVisible(isVisible)
    }

    private fun initPlayerState() {
        // Text language preferences come from the system captioning settings. Track type 3 is
        // disabled whenever captioning is off or the CaptioningManager service is unavailable, and
        // the position is then reset.
        val builder = TrackSelectionParameters.Builder(requireContext())
            .setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(requireContext()).J(true)
        val textTracksDisabled = !(ContextCompat.getSystemService(
            requireContext(), CaptioningManager::class.java
        )?.isEnabled ?: false)
        trackSelectorParameters = builder
            .setTrackTypeDisabled(3, textTracksDisabled)
            .A()
        resetPlaybackState()
    }

    override fun K(playbackState: Int) {
        super.K(playbackState)
        // STATE_ENDED sends VIDEO_END and then completion; STATE_BUFFERING hides the end card and
        // shows buffering. Other states are ignored.
        when (playbackState) {
            Player.STATE_ENDED -> {
                videoEventListener?.onVideoEvent(VideoEvent.VIDEO_END)
                videoCompleteListener?.onVideoComplete()
            }
            Player.STATE_BUFFERING -> {
                setEndVideoVisible(false)
                playerView?.showBuffering()
            }
        }
    }

    override fun j0(error: PlaybackException) {
        // Every error drops the pending message. Only ERROR_CODE_BEHIND_LIVE_WINDOW resets the
        // position; ensurePlayerInitialized then keeps the existing player and, once the preroll
        // is done, restarts playback from the default position.
        removePendingMessages()
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            resetPlaybackState()
            ensurePlayerInitialized()
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        if (tracks == currentTracks) {
            return
        }
        // A toast is shown for video or audio when b reports the type and isTypeSupported(type,
        // true) is false; both toasts can appear for one report.
        if (tracks.b(C.TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)) {
            Toast.makeText(requireContext(), R.string.error_unsupported_video, Toast.LENGTH_LONG).show()
        }
        if (tracks.b(C.TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)) {
            Toast.makeText(requireContext(), R.string.error_unsupported_audio, Toast.LENGTH_LONG).show()
        }
        currentTracks = tracks
    }

    /**
     * isDevEnvironment picks the DEV ad configuration; anything else gets PROD.
     */
    private fun getAdEnvironmentConfig(): FwAdConfig {
        return FwConfigProvider.getConfig(
            if (preferenceStorage.isDevEnvironment()) FwConfigProvider.FwEnvironment.DEV
            else FwConfigProvider.FwEnvironment.PROD
        )
    }

    private fun createVideoConfig(video: WeatherVideo): VideoConfig {
        // The ad id is the video id plus the platform suffix: id "123" on a handset gives
        // "123_androidhh", and a missing id gives only the suffix. A null isLive counts as live,
        // so false is passed. A null location code becomes the text "null". Min and max seconds
        // default to 5.0 and 15.0.
        val adConfig = AdConfig(
            (video.getVideoId() ?: "") + getPlatformSuffix(requireContext()),
            video.getPageUrl() ?: "",
            video.getDuration(),
            !(video.isLive() ?: true),
            configUtils.getLocation()?.getCode().toString(),
            configUtils.getDeviceType(),
            requireContext().packageName,
            video.getSiteSection() ?: "",
            configUtils.getRegion()?.getMinSeconds()?.toDouble() ?: 5.0,
            configUtils.getRegion()?.getMaxSeconds()?.toDouble() ?: 15.0,
            getAdEnvironmentConfig()
        )
        // True only when the consent SDK returns 0 for that group.
        val otRequested = OTPublishersHeadlessSDK(requireContext()).getConsentStatusForGroupId("SPD_BG") == 0
        return VideoConfig(
            video.getOrder(), video.getCaption(), video.getTitle() ?: "",
            video.getSponsor()?.getName() ?: "", video.isFeatured() == true, video.getSubtitle() ?: "",
            video.getThumbnailUrl() ?: "", isEmbedded(), adConfig, otRequested, video.getUrl() ?: ""
        )
    }

    fun getPlatformSuffix(context: Context): String {
        // isTablet picks "_androidtab"; everything else gets "_androidhh".
        return if (isTablet(context)) "_androidtab" else "_androidhh"
    }

    fun setVideo(video: WeatherVideo) {
        // Needs viewModel, so it only works after onViewCreated; the old player and preroll are
        // torn down and the new video starts once its SMIL arrives.
        this.video = video
        applyVideoConfig(createVideoConfig(video))
    }

    fun setVideoEventListener(videoEventListener: VideoEventListener?) {
        this.videoEventListener = videoEventListener
    }

    fun setVideoCompleteListener(videoCompleteListener: VideoCompleteListener?) {
        this.videoCompleteListener = videoCompleteListener
    }

    fun setEndCardListener(endCardListener: EndVideoCardLayout.OnEndCardItemListener) {
        this.endCardListener = endCardListener
    }

    companion object Factory {
        /**
         * Stores the video under "ARGS_VIDEO", the key onCreate requires.
         */
        fun newInstance(video: WeatherVideo): PlayerFragment {
            return PlayerFragment().apply {
                arguments = bundleOf("ARGS_VIDEO" to video)
            }
        }
    }
}
