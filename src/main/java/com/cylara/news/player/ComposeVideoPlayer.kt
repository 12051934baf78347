/*
 * Shows a 16:9 video area that hosts a media3 PlayerView once the view model's state flow emits a
 * VideoState, and an empty box of the same size until then. While in composition, it registers a
 * broadcast receiver for "action_media_control" on the application context and attaches a listener
 * to the wrapper's player. The returned ComposeVideoPlayerDisposable undoes both when the effect
 * leaves composition or the context changes.
 */
package com.cylara.news.player

import android.content.Context
import android.content.IntentFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView

import com.cylara.news.player.state.VideoPlayerState
import com.cylara.news.player.state.VideoState
import com.cylara.news.utils.ExoPlayerWrapper

@Composable
fun ComposeVideoPlayer(
    videoPlayerViewModel: ComposeVideoPlayerViewModel,
    exoWrapper: ExoPlayerWrapper,
    updatePlayerControls: (Boolean) -> Unit
) {
    val context: Context = LocalContext.current

    // Keyed on context, so a new context first tears down the old receiver and listener and then
    // registers fresh ones.
    DisposableEffect(context) {
        val broadcastReceiver = ComposeVideoPlayerBroadcastReceiver(
            videoPlayerViewModel,
            exoWrapper,
            updatePlayerControls
        )
        ContextCompat.registerReceiver(
            context.applicationContext,
            broadcastReceiver,
            IntentFilter("action_media_control"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val listener = ComposeVideoPlayerListener(videoPlayerViewModel)
        // If the wrapper has no player yet, this effect run attaches no listener.
        exoWrapper.player?.addListener(listener)
        ComposeVideoPlayerDisposable(context, broadcastReceiver, exoWrapper, listener)
    }

    var playerViewCoordinates: LayoutCoordinates? by remember { mutableStateOf(null) }

    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)

    val modifierWithLayout = modifier
        .onGloballyPositioned { layoutCoordinates ->
            playerViewCoordinates = layoutCoordinates
        }
    // Starts as null, so the placeholder box shows until the flow emits. Collection pauses while
    // the lifecycle is below the started state.
    val videoStateFlow: State<VideoPlayerState?> =
        videoPlayerViewModel.playerStateFlow.collectAsStateWithLifecycle(initialValue = null)
    if (videoStateFlow.value is VideoState) {
        ExoPlayerView(
            (videoStateFlow.value as VideoState).exoPlayer,
            modifierWithLayout,
            videoPlayerViewModel
        )
    } else {
        Box(modifier = modifierWithLayout)
    }
}

@Composable
fun ExoPlayerView(
    playerWrapper: ExoPlayerWrapper,
    modifier: Modifier,
    viewModel: ComposeVideoPlayerViewModel
) {
    // prepare and setPlayWhenReady run on every recomposition of this function, not only when the
    // view is created, and playWhenReady follows the processor's muted flag.
    val exoPlayer = playerWrapper.player
    exoPlayer?.run {
        prepare()
        setPlayWhenReady(viewModel.videoProcessor.muted)
    }
    // The factory binds the player once and the update block rebinds it on each recomposition.
    // onRelease clears it so the released view no longer references the player.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                player = exoPlayer
                player?.playWhenReady = viewModel.videoProcessor.muted
            }
        },
        modifier = modifier,
        onRelease = { view -> view.player = null }
    ) { view ->
        view.player = exoPlayer
    }
}
