/*
 * The start video is stored in the parent's PlayerFragmentViewModel. While the view is started,
 * two collectors follow the mapped player states and the player events. When an AdRollState
 * arrives, a pre-roll ad is laid over the player, and its end hands control back through
 * endPreroll. On pause, a playing video may move to PIPActivity. Otherwise the player is released
 * through endVideo when the view is destroyed or the close button is used.
 */
package com.cylara.news.player

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.Player
import com.cylara.news.PIPActivity
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.Video
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.player.repository.VideoProcessorRepository
import com.cylara.news.player.state.AdRollState
import com.cylara.news.player.state.Loading
import com.cylara.news.player.state.VideoState
import com.cylara.news.player.view.EndVideoCardLayout
import com.cylara.news.shared.databinding.FragmentPlayerBinding
import com.cylara.news.videoplayer.ads.NbcPrerollAdView
import com.cylara.news.videoplayer.ads.PreRollState
import com.cylara.news.videoplayer.ads.playAdRequest
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.request.config.utils.Size

/**
 * Plays one video (or the live stream) in the shared player: the SMIL content is requested once the
 * player view is measured, and the player the video processor builds is shown here.
 */
@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment<FragmentPlayerBinding>({ view -> DataBindingUtil.bind<FragmentPlayerBinding>(view)!! }) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var videoProcessorRepository: VideoProcessorRepository

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * The hosting screen's player view model (Watch, a detail screen, the video forecast), which
     * also reads the player's content and states.
     */
    val viewModel: PlayerFragmentViewModel by viewModels({ requireParentFragment() })

    // Read only in onViewCreated, so it must be set before the view is created.
    var isUsingCloseButton = false
    var isPIPFlag = false
    // The value is always kept, but it is applied to the card only while a view exists.
    var isEndCardVisible = false
        set(visible) {
            field = visible
            if (view != null) binding.endVideoCard.isVisible = visible
        }
    var playbackHandler: Handler? = null
    // Called once for each player event reporting STATE_ENDED.
    var completionListener: VideoCompletionListener? = null
    var analyticsListener: VideoAnalyticsListener? = null
    // Handed to the end card in onViewCreated, so it must be set before then.
    var endCardItemListener: EndVideoCardLayout.OnEndCardItemListener? = null
    var location: Location? = null
    private var prerollView: NbcPrerollAdView? = null

    /**
     * Whether this player's video went on in picture-in-picture at its last pause (PIPActivity plays it on).
     */
    private var isInPictureInPicture = false

    // Re-read from the arguments on every access. With no config argument, a fresh default is
    // built each time: every switch off, and the version name taken from the package manager, or
    // "" when that is null.
    val playerConfig: PlayerConfig
        get() = arguments?.getParcelable(ARG_CONFIG) ?: PlayerConfig(
            hidePlayPause = false,
            canShowPip = false,
            isMutedDefault = false,
            isRefreshTime = null,
            appVersionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: "",
            fastGuide = null,
            sitePage = null,
        )

    val endVideoCardLayout: EndVideoCardLayout get() = binding.endVideoCard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation. The view model is scoped to the parent, so it still holds
        // the start video after recreation. ARG_VIDEO must be present, which newInstance always
        // ensures.
        if (savedInstanceState == null) {
            PlayerFragmentViewModel.storeStartVideo(viewModel, requireArguments().getParcelable<Video>(ARG_VIDEO)!!)
        }
        val smilContentHandler = SmilContentHandler(this, 0)
        viewModel.contentLiveData.observe(viewLifecycleOwner) { smilContentHandler(it) }
        binding.playerView.setErrorMessageProvider(PlayerErrorMessageProvider(this))
        binding.playerView.useController = !playerConfig.hidePlayPause
        binding.returnIcon.isVisible = isUsingCloseButton
        binding.returnIcon.setOnClickListener(PlayerClickListener(this))
        endVideoCardLayout.setOnEndCardItemListener(endCardItemListener)
        binding.playerView.post(SmilContentRequester(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and launched again on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.mappedPlayerStates.collect { state ->
                        binding.progressBar.isVisible = state is Loading
                        // The prerollView check keeps a repeated AdRollState from starting a
                        // second ad while one is showing.
                        if (state is AdRollState && prerollView == null) startPreroll(state)
                        if (state is VideoState && !viewModel.isActive) {
                            val player = state.exoPlayer.player
                            binding.playerView.player = player
                            player?.prepare()
                            // A null autoStart counts as starting. For example, autoPlay true with
                            // autoStart null plays at once, while autoStart false prepares the
                            // video but leaves it paused.
                            player?.playWhenReady = state.exoPlayer.autoPlay && viewModel.loadVideo?.autoStart != false
                            // The detail screen handed on as analyticsListener gets its milestone events from polling (message 1).
                            playbackHandler?.removeMessages(1)
                            // A handler exists only when analyticsListener is a
                            // DetailBaseFragment. Otherwise it is null, and no polling message is
                            // sent.
                            playbackHandler = (analyticsListener as? DetailBaseFragment<*>)?.let { VideoPlaybackHandler(binding.playerView, it) }
                            playbackHandler?.sendEmptyMessage(1)
                        }
                    }
                }
                launch {
                    viewModel.eventsFlow.collect { event ->
                        when (event) {
                            is PlayingState -> {
                                // The spinner shows only while buffering. Any other state hides
                                // it.
                                binding.progressBar.isVisible = event.state == Player.STATE_BUFFERING
                                if (event.state == Player.STATE_ENDED) completionListener?.onVideoComplete()
                            }
                            is PlayerError -> {
                                binding.progressBar.isVisible = false
                                // The second element of the provider's pair is used as the error
                                // text.
                                binding.errorText.text = PlayerErrorMessageProvider(this@PlayerFragment).getErrorMessage(event.e).second
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A playing video whose config allows it goes on floating when its screen is left: the video
     * processor marks picture-in-picture as launching and PIPActivity takes the player over.
     */
    override fun onPause() {
        super.onPause()
        // All four conditions must hold. For example, if the config allows picture-in-picture but
        // the player is paused, the result is false, nothing is launched, and onDestroyView
        // releases the player.
        isInPictureInPicture = playerConfig.canShowPip && videoProcessorRepository.pipAllowed &&
            videoProcessorRepository.isDeviceSupportPipMode && viewModel.player?.isPlaying == true
        if (isInPictureInPicture) {
            videoProcessorRepository.startPictureInPicture()
            // The load request travels to PIPActivity under "arg_loadvideo", so that activity can
            // play the same video on.
            startActivity(Intent(requireContext(), PIPActivity::class.java).putExtra("arg_loadvideo", viewModel.loadVideo))
        }
    }

    /**
     * The ad roll plays its FreeWheel pre-roll over the player; once the ad is over (or none could
     * be had) the video processor hands on the content.
     */
    private fun startPreroll(state: AdRollState) {
        // With no ad config, the preroll ends at once and no ad view is created.
        val config = state.config ?: return videoProcessorRepository.endPreroll()
        val adView = NbcPrerollAdView(requireActivity())
        prerollView = adView
        adView.setAdConfig(config)
        adView.listener = object : NbcPrerollAdView.PrerollAdListener {
            override fun onReadyChanged(isReady: Boolean) {}
            override fun onStateChanged(state: PreRollState) {
                // Completion and failure both end the preroll. Clearing prerollView lets a later
                // AdRollState start another ad.
                if (state == PreRollState.COMPLETED || state == PreRollState.FAILED) {
                    prerollView = null
                    videoProcessorRepository.endPreroll()
                }
            }
            override fun onMuteChanged(isMuted: Boolean) {}
            override fun onAdResponse(adResponse: AdResponse) = analyticsManager.trackAdResponse(adResponse)
            override fun onVisibilityChanged(isOpen: Boolean) {}
        }
        binding.playerContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The ad context is created first. Its constants, activity and display base are all set
        // before the request is launched below.
        adView.fwContext = AdManager.getInstance(requireContext()).newContext()
        adView.fwConstants = adView.fwContext.constants
        adView.fwContext.setActivity(requireActivity())
        adView.fwContext.registerVideoDisplayBase(adView)
        val videoConfig = state.exoPlayer?.videoConfig
        // Launched in the view's lifecycle scope, so the request is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adView.playAdRequest(
                Size(binding.playerView.width, binding.playerView.height),
                videoConfig?.isLiveStream == true,
                "",
                ArrayList(videoConfig?.path.orEmpty().split("/").filter { it.isNotEmpty() }),
                configUtils.getAdvertising(),
                videoConfig?.privacyOptOut == true,
                ""
            )
        }
    }

    override fun onDestroyView() {
        // Any ad still showing is finished, and the view is detached from the player, before a
        // release is decided on.
        prerollView?.finishAds(true)
        prerollView = null
        binding.playerView.player = null
        playbackHandler?.removeMessages(1)
        playbackHandler = null
        // The screen was left or closed: its video stops with it, unless it went on in
        // picture-in-picture or the screen is only being recreated (the video processor keeps it).
        if (!isInPictureInPicture && activity?.isChangingConfigurations != true) releasePlayer()
        super.onDestroyView()
    }

    /**
     * Starts the given video in this player.
     */
    fun loadVideo(video: Video) {
        // Uses the same storing and posted request as onViewCreated, so the view must already
        // exist.
        PlayerFragmentViewModel.storeStartVideo(viewModel, video)
        binding.playerView.post(SmilContentRequester(this))
    }

    /**
     * The close button stops the video and takes the player away.
     */
    fun onPlayerClickButtonOnClick() {
        releasePlayer()
        // Pops the back stack when it has entries. Otherwise the fragment removes itself, and
        // allowStateLoss lets that happen even after state has been saved.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.commit(allowStateLoss = true) { remove(this@PlayerFragment) }
        }
    }

    /**
     * A floating (minimised) player hides its controls.
     */
    fun setFloating(floating: Boolean) {
        // hidePlayPause always wins: controls show only when the player is not floating and the
        // config does not hide them.
        if (view != null) binding.playerView.useController = !floating && !playerConfig.hidePlayPause
    }

    fun pauseIfPlaying() {
        // Does nothing when there is no player or it is already paused.
        viewModel.player?.takeIf { it.isPlaying }?.pause()
    }

    // The polling is stopped and the view detached before the player goes back to the video
    // processor. A second call finds no player and only clears the view.
    fun releasePlayer() {
        playbackHandler?.removeMessages(1)
        if (view != null) binding.playerView.player = null
        viewModel.player?.let { videoProcessorRepository.endVideo(it) }
        viewModel.player = null
    }

    companion object {
        private const val ARG_VIDEO = "start-vid"
        private const val ARG_CONFIG = "player-config"

        /**
         * A null config is still stored under ARG_CONFIG, and playerConfig then falls back to its
         * defaults.
         */
        fun newInstance(video: Video, config: PlayerConfig?, autoPlay: Boolean) = PlayerFragment().apply {
            arguments = bundleOf(ARG_VIDEO to video, ARG_CONFIG to config, "auto-play" to autoPlay)
        }
    }
}

/**
 * Builds a picture-in-picture action that broadcasts "action_media_control". Its boolean extra is
 * true unless requestCode is 100. For example, code 100 sends false. The request code keeps each
 * action's pending intent separate, and FLAG_UPDATE_CURRENT refreshes its extra. The title and the
 * description both use the play_now string.
 */
fun PIPActivity.createPipRemoteAction(iconResourceId: Int, requestCode: Int): RemoteAction {
    val icon: Icon = Icon.createWithResource(this, iconResourceId)
    val title = getString(R.string.play_now)
    return RemoteAction(
        icon,
        title,
        getString(R.string.play_now),
        PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent("action_media_control").putExtra(
                "action_media_control", requestCode != 100
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    )
}
