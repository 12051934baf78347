/*
 * Shows a weather video card: a thumbnail with a play icon and label, then date, title and URL
 * text, with a player fragment embedded once the thumbnail is tapped. The player runs as a child
 * fragment of the given fragment under the tag "weather_player", and the remembered showPlayer
 * state decides whether it is composed. Three effects collect streams. New content from the
 * player's view model records a first-play analytics event. A false navigation event, or any
 * refresh event, calls removePlayerFragment, which releases the player, removes the fragment,
 * hides it and clears the content.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import coil3.compose.AsyncImage
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerFragmentViewModel
import com.cylara.news.player.PlayerView
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.monoStyle
import com.cylara.news.ui.compose.theme.overlineStyle
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.weather.video.VideoUiModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

@Composable
fun VideoForecast(
    fragment: Fragment,
    videoItem: VideoUiModel,
    modifier: Modifier
) {
    // Scoped to the passed fragment, so the same instance survives recomposition and is the one
    // removePlayerFragment clears.
    val playerFragmentViewModel: PlayerFragmentViewModel = hiltViewModel(viewModelStoreOwner = fragment)
    val childFragmentManager = fragment.childFragmentManager
    // Remembered so a tap survives recomposition; it stays false until the thumbnail is clicked.
    val showPlayer = remember { mutableStateOf(false) }
    
    val scope = WeatherScope.scope
    // getBackStackEntry throws if the scope's tab entry is not on the back stack, so this card
    // must be composed inside that navigation graph.
    val entry = scope.navController.getBackStackEntry(WeatherScope.scope.tabId)
    // Resolved from the tab's back stack entry, so this weather view model is shared with anything
    // else scoped to that entry.
    val viewModel: ComposeWeatherViewModel = hiltViewModel(viewModelStoreOwner = entry)
    
    LaunchedEffect(playerFragmentViewModel.contentLiveData) {
        // collectLatest drops an unfinished block when newer content arrives, and the safe call
        // skips null, so the reset in removePlayerFragment never records a play.
        playerFragmentViewModel.contentLiveData.asFlow().collectLatest { smil ->
            smil?.video?.let {
                // The resolved source is written onto the video before tracking, so the analytics
                // call sees it.
                videoItem.video.extraString = it.src
                viewModel.analyticsManager.trackVideoPlay(
                    video = videoItem.video,
                    playerType = VideoPlayerType.WEATHER_PLAYER,
                    moduleType = Template.WEATHER_LANDING,
                    continuousPlay = ContinuousPlay.FIRST_PLAY,
                    contentType = ContentType.WEATHER,
                )
            }
        }
    }
    
    LaunchedEffect(viewModel.weatherNavigationItemEvent) {
        viewModel.weatherNavigationItemEvent.collectLatest { navigationEvent ->
            if (!navigationEvent) {
                removePlayerFragment(
                    childFragmentManager,
                    playerFragmentViewModel,
                    showPlayer
                )
            }
        }
    }
    
    LaunchedEffect(viewModel.refreshEvents) {
        // Every emission removes the player, whatever value it carries.
        viewModel.refreshEvents.collectLatest {
            removePlayerFragment(childFragmentManager, playerFragmentViewModel, showPlayer)
        }
    }
    
    DisposableEffect(Unit) {
        onDispose {
            // Resets the flag when the card leaves composition.
            showPlayer.value = false
        }
    }
    
    // Read here because stringResource is composable and cannot be called inside the semantics
    // lambda below; the two strings are joined with one space.
    val playButtonDescription = stringResource(R.string.play) + " " + stringResource(R.string.button)
    
    BasicCard(modifier, content = {}, showDivider = true) {
        Box(
            modifier = Modifier
                .padding(16.dp, 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Tablets get largeImage and other devices smallImage; clicking sets showPlayer, which
            // composes the PlayerView block further down over this thumbnail.
            AsyncImage(
                model = if (MarketUtils.isTablet()) videoItem.largeImage else videoItem.smallImage,
                contentDescription = null,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(2))
                    .clickable { showPlayer.value = true },
                placeholder = painterResource(id = R.drawable.placeholder),
            )
            
            // clearAndSetSemantics replaces the icon's own semantics, so a screen reader announces
            // only the play-button description.
            Image(
                painterResource(id = R.drawable.lead_video_play_icon),
                contentDescription = null,
                modifier = Modifier
                    .clearAndSetSemantics {
                        contentDescription = playButtonDescription
                    },
            )
            
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 12.dp)
            ) {
                Text(
                    text = videoItem.label,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {}
                        .background(
                            colorResource(id = R.color.overlay60),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(8.dp, 4.dp),
                    color = colorResource(id = R.color.labelColorOverlay),
                    style = MaterialTheme.typography.monoStyle(),
                )
            }
            
            // While showPlayer is true a PlayerFragment is passed to PlayerView; its tag
            // "weather_player" must match the lookup in removePlayerFragment, or teardown finds
            // nothing.
            if (showPlayer.value) {
                val playerFragment = PlayerFragment.newInstance(videoItem.video, null, false)
                PlayerView(childFragmentManager, fragment, playerFragment, "weather_player")
            }
        }
        
        // Merged semantics make the date, title and URL read as one accessibility node.
        Column(
            modifier = Modifier
                .padding(16.dp, 0.dp, 16.dp, 16.dp)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The date and its 4dp spacer appear only for a non-empty dateString. Locale.ROOT
            // keeps the uppercasing the same on every device, unaffected by locale rules such as
            // Turkish dotted i.
            if (videoItem.dateString.isNotEmpty()) {
                Text(
                    text = videoItem.dateString.uppercase(Locale.ROOT),
                    color = colorResource(id = R.color.labelColorSecondary),
                    style = MaterialTheme.typography.monoStyle(),
                )
                Spacer(modifier = Modifier.size(4.dp))
            }
            Text(
                text = videoItem.title,
                color = colorResource(id = R.color.labelColorPrimary),
                style = MaterialTheme.typography.captionStyle(),
            )
            
            Spacer(modifier = Modifier.size(6.dp))
            
            Text(
                text = videoItem.url,
                color = colorResource(id = R.color.labelColorPrimary),
                style = MaterialTheme.typography.overlineStyle()
            )
        }
    }
}

/**
 * Passes its three arguments unchanged to VideoForecast.
 */
@Composable
fun VideoForecastWithFlags(
    fragment: Fragment,
    modifier: Modifier,
    videoItem: VideoUiModel
) {
    VideoForecast(
        modifier = modifier,
        fragment = fragment,
        videoItem = videoItem
    )
}

/**
 * Tears down the embedded player. If no fragment with the tag exists, or it is not a
 * PlayerFragment, the safe cast yields null and nothing changes, including showPlayer.
 */
fun removePlayerFragment(
    childFragmentManager: FragmentManager,
    playerFragmentViewModel: PlayerFragmentViewModel,
    showPlayer: MutableState<Boolean>
) {
    val playerFragment =
        childFragmentManager.findFragmentByTag("weather_player") as? PlayerFragment
    playerFragment?.let { pf ->
        pf.releasePlayer()
        // commit schedules the removal rather than running it at once; the player was already
        // released above, so playback stops before the fragment goes.
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(pf)
        transaction.commit()
        showPlayer.value = false
        // Setting the LiveData value directly requires the main thread; the null reaches the
        // collector in VideoForecast, which skips it.
        playerFragmentViewModel.contentLiveData.value = null
    }
}
