/*
 * Plays video in picture-in-picture, entering PiP as soon as the activity is created. A
 * lifecycle-bound collector on the view model's playerStateFlow loads the video from the launch
 * intent, attaches the player, keeps the PiP play/pause action current and finishes when PiP turns
 * inactive. Compose content shows ComposeVideoPlayer once a state carries an exoPlayer. Leaving
 * PiP is handled in onPictureInPictureModeChanged, which behaves differently depending on whether
 * the activity is already stopped. The isExiting flag is shared by those exit paths and onStop.
 */
package com.cylara.news

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylara.news.player.ComposeVideoPlayer
import com.cylara.news.player.ComposeVideoPlayerViewModel
import com.cylara.news.player.createPipRemoteAction
import com.cylara.news.player.event.LoadVideo
import com.cylara.news.player.state.Active
import com.cylara.news.player.state.Inactive
import com.cylara.news.player.state.Launching
import com.cylara.news.player.state.Loading
import com.cylara.news.player.state.Uninitialized
import com.cylara.news.player.state.VideoState
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PIPActivity : Hilt_PIPActivity() {
    /**
     * Set before every deliberate exit, so that onStop does not pause playback while the activity
     * is finishing.
     */
    private var isExiting = false
    private val viewModel by viewModels<ComposeVideoPlayerViewModel>()

    /**
     * Uses a fixed 16:9 ratio and exactly one remote action: ic_pause with 101 while playing,
     * ic_play with 100 otherwise. The button therefore toggles with the playback state.
     */
    private fun buildPictureInPictureParams(isPlaying: Boolean): PictureInPictureParams =
        with(PictureInPictureParams.Builder()) {
            setAspectRatio(Rational(16, 9))
            setActions(
                listOf(
                    if (isPlaying) createPipRemoteAction(
                        R.drawable.ic_pause,
                        101,
                    ) else createPipRemoteAction(
                        R.drawable.ic_play,
                        100,
                    ),
                ),
            )
            build()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Hilt_PIPActivity>.onCreate(savedInstanceState)
        // This runs before any content is set. A null player counts as not playing, so the initial
        // action is then play.
        enterPictureInPictureMode(buildPictureInPictureParams(viewModel.videoProcessor.playerWrapper.player?.isPlaying == true))
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to it, so a branch can
            // run again for a state it has already seen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.playerStateFlow.collect {
                    // Loads only while the player is uninitialized and the pip state is Active or
                    // Launching.
                    if (it is Uninitialized && (it.pipState is Active || it.pipState is Launching)) {
                        // The !! throws if the activity was started without an arg_loadvideo
                        // extra. The request is rebuilt only so that autoStart follows whether the
                        // current player is already playing.
                        val loadVideo = intent.getParcelableExtra<LoadVideo>("arg_loadvideo")!!
                        viewModel.loadVideo(
                            LoadVideo(
                                video = loadVideo.video,
                                config = loadVideo.config,
                                nielsenAppId = loadVideo.nielsenAppId,
                                playerSize = loadVideo.playerSize,
                                autoStart = viewModel.videoProcessor.playerWrapper.player?.isPlaying == true,
                            ),
                        )
                    } else if (it is Loading) {
                        // While loading, the view model's player is attached to the video
                        // processor.
                        viewModel.videoProcessor.attachPlayer(viewModel.player)
                    } else if (it.pipState is Inactive) {
                        // This is reached only by states that matched neither branch above, and it
                        // checks Inactive before the general VideoState refresh below.
                        isExiting = true
                        finish()
                    } else if (it is VideoState) {
                        // Any other VideoState refreshes the PiP action to match current playback.
                        setPictureInPictureParams(buildPictureInPictureParams(viewModel.videoProcessor.playerWrapper.player?.isPlaying == true))
                    }
                }
            }
        }

        setContent {
            NBCULTheme {
                // The initial value is null, so nothing is drawn until a state with an exoPlayer
                // arrives.
                viewModel.playerStateFlow.collectAsStateWithLifecycle(initialValue = null).value?.exoPlayer?.also { exoPlayer ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black, RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The callback is remembered per activity, so recompositions pass the same
                        // instance. It rebuilds the PiP params from the isPlaying flag that
                        // ComposeVideoPlayer supplies.
                        ComposeVideoPlayer(
                            viewModel,
                            exoPlayer,
                            remember(this@PIPActivity) {
                                { isPlaying ->
                                    setPictureInPictureParams(buildPictureInPictureParams(isPlaying))
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode.not()) {
            // Exiting PiP is split by the lifecycle state at the moment of the change. Any state
            // other than CREATED or STARTED is ignored.
            when (lifecycle.currentState) {
                // The activity is already stopped: PiP ends with true, the player is reattached
                // and the processor is marked inactive, but the activity is not finished here.
                Lifecycle.State.CREATED -> {
                    isExiting = true
                    viewModel.videoProcessor.endPictureInPicture(true)
                    viewModel.videoProcessor.attachPlayer(viewModel.player)
                    viewModel.videoProcessor.active = false
                }
                // The activity is still started: PiP ends with false, the app may be reopened, and
                // then the activity finishes.
                Lifecycle.State.STARTED -> {
                    isExiting = true
                    viewModel.videoProcessor.endPictureInPicture(false)
                    // Reopen the app on the watch tab when it is not already showing
                    if (viewModel.videoProcessor.enabled.not()) {
                        val intent = IntentUtils.homeIntent(this).apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(
                                getString(R.string.market_scheme).plus("://tab/watch"),
                            )
                        }
                        startActivity(intent)
                    }
                    finish()
                }
                else -> {}
            }
        } else {
            // Entering PiP marks the view model's PiP state as active.
            viewModel.setPIPActive()
        }
    }

    override fun onStop() {
        // Only a stop that is not part of an exit pauses PiP playback. Exit paths set isExiting
        // first and leave playback to endPictureInPicture or finish.
        if (isExiting.not()) viewModel.videoProcessor.pausePictureInPicture()
        super.onStop()
    }
}
