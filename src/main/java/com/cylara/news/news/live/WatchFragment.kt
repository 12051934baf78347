/*
 * Shows the watch screen's lead live video, either as a tappable thumbnail that opens a player or
 * as an embedded player fragment, and reloads the watch page and schedule once cached data is
 * older than the configured refresh interval. The activity-scoped WatchViewModel keeps the current
 * video, guide item, page id and a timestamp across view recreations. The fragment-scoped player
 * view model supplies player states and content. onViewCreated wires the observers and a
 * resumed-only collector of player states, which re-shows the lead video from the stored values.
 * onPause and picture-in-picture changes stamp the time, onResume checks it, and onDestroyView
 * detaches the observers and the child player.
 */
package com.cylara.news.news.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.util.UnstableApi
import coil3.SingletonImageLoader
import coil3.compose.rememberAsyncImagePainter
import com.cylara.news.NbcFragment
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.home.databinding.FragmentWatchBinding
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.network.model.Video
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.cylara.news.player.PlayerConfig
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerFragmentViewModel
import com.cylara.news.player.state.Inactive
import com.cylara.news.player.state.Uninitialized
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@UnstableApi
class WatchFragment : Hilt_WatchFragment<FragmentWatchBinding>(FragmentWatchBinding::inflate) {

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Activity scope keeps elapsedTime, video, fastGuideItem, pageId and watchResult alive when
     * this fragment's view is destroyed and rebuilt.
     */
    val watchViewModel: WatchViewModel by activityViewModels()

    val liveViewModel: LiveViewModel by viewModels()

    val playerViewModel: PlayerFragmentViewModel by viewModels()

    /**
     * The child player currently added. It is set by showLeadVideoOverlay and cleared by
     * onDestroyView or when the thumbnail path removes an existing player.
     */
    var playerFragment: PlayerFragment? = null

    /**
     * Used both as the back-stack name and as the child fragment tag, so the player can be found
     * again with findFragmentByTag.
     */
    private val tag: String = "WatchFragment"

    @Composable
    fun renderLogo() {
        // Wraps a classic ImageView because the logo is loaded as a drawable. WatchObserverBody
        // shows it in place of the guide whenever the live state is not a success.
        AndroidView(
            factory = {
                ImageView(it).apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_stream_logo_small
                        )
                    )
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    fun refreshWatchPage() {
        val watchConfigUtils = watchViewModel.configUtils
        // The watch tab is the one whose link points at the watch deep link
        val watchTab = if (watchConfigUtils.isConfigLoaded()) {
            // Picks the first navigation item whose uri contains the watch tab link. Items with a
            // null uri never match.
            watchConfigUtils.getNavigationItems()?.firstOrNull { it.uri?.contains("://tab/watch") == true }
        } else {
            null
        }

        // With no config or no matching tab, only the schedule is refreshed.
        watchTab?.let {
            watchViewModel.getWatchPage(it)
        }

        liveViewModel.daemon.refreshSchedule()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers, so clearing it keeps a later view from
        // receiving the old content.
        playerViewModel.contentLiveData.value = null
        // The observers are fields reused across view instances, so they are detached explicitly
        // here.
        playerViewModel.contentLiveData.removeObserver(playerObserver)
        watchViewModel.watchResult.removeObserver(watchObserver)
        // allowStateLoss lets the removal go through even when it runs after state has been saved.
        playerFragment?.apply {
            this@WatchFragment.childFragmentManager.commit(allowStateLoss = true) {
                remove(this@apply)
            }
        }
        playerFragment = null
    }

    override fun onPause() {
        super.onPause()
        // onResume and the next onViewCreated compare against this timestamp to decide whether
        // cached data is stale.
        watchViewModel.elapsedTime = System.currentTimeMillis()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The lead logo view is hidden while in picture-in-picture and shown again on exit.
        binding.leadVideo.isVisible = !isInPictureInPictureMode
        // Restamping here makes the staleness check in onResume count from the picture-in-picture
        // change.
        watchViewModel.elapsedTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        if (NbcFragment.hasElapsedSeconds(
                watchViewModel.elapsedTime,
                watchViewModel.configUtils.getCacheRefreshInterval()
            )
        ) {
            Timber.d("Refreshing watch page after time out")
            refreshWatchPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The video processor is initialized before the base class handles the view, and only when
        // the player is not already active.
        if (!playerViewModel.isActive) {
            playerViewModel.videoProcessorRepository.initialize()
        }
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs only while the view is RESUMED and restarts on each resume, so
            // the lead video can be set up again after every return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                playerViewModel.mappedPlayerStates.collect {
                    when (it) {
                        is Uninitialized -> {
                            // Only the Uninitialized state with Inactive picture-in-picture
                            // triggers the overlay; every other state leaves the UI unchanged.
                            when (it.pipState) {
                                is Inactive -> showLeadVideoOverlay(
                                    this@WatchFragment,
                                    watchViewModel.video,
                                    watchViewModel.fastGuideItem,
                                    watchViewModel.pageId
                                )
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // When no fastLogo is configured, an empty string is passed and ThumbnailView handles the
        // fallback.
        ThumbnailView.loadImageOrDefault(
            binding.leadVideo,
            configUtils.getConfig().configurations?.assets?.fastLogo ?: "",
            ImageView.ScaleType.FIT_START
        )

        playerViewModel.contentLiveData.observe(viewLifecycleOwner, playerObserver)

        // An elapsedTime of 0 means no timestamp is pending, so a fresh view keeps the cached
        // result. A stale result is nulled before observing, so the observer gets null instead of
        // old data, and the timestamp is reset.
        if (watchViewModel.elapsedTime != 0L && NbcFragment.hasElapsedSeconds(
                watchViewModel.elapsedTime,
                watchViewModel.configUtils.getCacheRefreshInterval()
            )
        ) {
            watchViewModel.elapsedTime = 0
            watchViewModel.watchResult.value = null
        }

        watchViewModel.watchResult.observe(viewLifecycleOwner, watchObserver)

        // Called on every view creation, including recreations.
        analyticsManager.trackLaunch()
        // Restyles the retry button text and attaches the fragment's retry listener.
        binding.retry.apply {
            findViewById<TextView>(R.id.retryButton).setTextColor(resources.getColor(R.color.secondaryDark, null))
            setListener(WatchFragmentAction(this@WatchFragment))
        }
    }

    /**
     * Both observers share one class, told apart only by the integer. They are held as fields so
     * onDestroyView can remove the same instances.
     */
    private val playerObserver = WatchFragmentObserver(this, 1)
    private val watchObserver = WatchFragmentObserver(this, 0)

    companion object {
        // Lives in the companion and takes the fragment explicitly so that WatchObserverBody and
        // the state collector can both call it. Without a video it does nothing. Devices without
        // picture-in-picture get a thumbnail that opens the player on tap; the others get the
        // player straight away.
        fun showLeadVideoOverlay(
            that: WatchFragment,
            video: Video?,
            fastGuideItem: DefaultFastGuideItemModel?,
            pageId: String?
        ) {
            video ?: return

            val isPipAvailable = that.playerViewModel.videoProcessorRepository.isDeviceSupportPipMode
            val tag = that.tag

            if (!isPipAvailable) {
                // The thumbnail path hides nothing else. It then removes any player already
                // tagged, so each call resets the screen to the thumbnail.
                that.binding.leadComposeView.visibility = View.VISIBLE
                that.binding.leadComposeView.setContent {
                    NBCULTheme(true, MarketUtils.isRsnMarket()) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // This shadows the device check above. Here the flag comes
                                    // from remote config and is true only when config is loaded
                                    // and the android picture-in-picture flag is true.
                                    var isPipAvailable = false
                                    if (that.configUtils.isConfigLoaded()) {
                                        isPipAvailable = that.configUtils.getConfig().featureFlags?.pictureInPicture?.android == true
                                    }

                                    val playerConfig =
                                        PlayerConfig(
                                            true,
                                            isPipAvailable,
                                            true,
                                            that.watchViewModel.configUtils.getCacheRefreshInterval(),
                                            "8.4.1",
                                            fastGuideItem,
                                            pageId
                                        )

                                    that.playerFragment = PlayerFragment.newInstance(
                                        video,
                                        playerConfig,
                                        true
                                    )

                                    // These flags are set before the commit, so they are in place
                                    // when the fragment's lifecycle starts.
                                    that.playerFragment!!.isUsingCloseButton = true
                                    that.playerFragment!!.isPIPFlag = true

                                    // Drops any pending messages with code 1 on the new player's
                                    // handler, if it has one.
                                    that.playerFragment!!.playbackHandler?.removeMessages(1)

                                    that.childFragmentManager.commit(allowStateLoss = true) {
                                        // Putting the replace on the back stack lets back
                                        // navigation pop the player and reveal the thumbnail
                                        // again.
                                        addToBackStack(tag)
                                        replace(R.id.player, that.playerFragment!!, tag)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows the video's large featured image, cropped to fill the box.
                            // When there is no image URL, nothing is drawn here.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = video.featuredImage?.large,
                                    imageLoader = SingletonImageLoader.get(LocalContext.current),
                                    contentScale = ContentScale.Crop
                                ),
                                contentDescription = stringResource(id = R.string.play),
                                modifier = Modifier.fillMaxSize()
                            )
                            // The play icon is centered over the image by the Box's
                            // contentAlignment.
                            Image(
                                painterResource(id = R.drawable.lead_video_play_icon),
                                contentDescription = stringResource(id = R.string.play)
                            )
                        }
                    }
                }

                // Unlike the tap path, this removal is a normal commit without allowStateLoss.
                val currentFragment = that.childFragmentManager.findFragmentByTag(tag)
                currentFragment?.let { it ->
                    that.childFragmentManager.commit {
                        remove(it)
                    }

                    that.playerFragment = null
                }
            } else {
                val playerFragment = that.childFragmentManager.findFragmentByTag(tag)
                // The player is created only when none is tagged yet, so repeated calls on resume
                // or recomposition keep the running player.
                if (playerFragment == null) {
                    that.binding.leadComposeView.visibility = View.GONE
                    // Same feature-flag rule as the tap path, written as one expression.
                    val isPipAvailable =
                        that.configUtils.isConfigLoaded() && that.configUtils.getConfig().featureFlags?.pictureInPicture?.android == true
                    val playerConfig = PlayerConfig(
                        true,
                        isPipAvailable,
                        true,
                        that.watchViewModel.configUtils.getCacheRefreshInterval(),
                        "8.4.1",
                        fastGuideItem,
                        pageId
                    )
                    that.playerFragment = PlayerFragment.newInstance(
                        video,
                        playerConfig,
                        true
                    )
                    that.playerFragment?.playbackHandler?.removeMessages(1)

                    // This path adds no back-stack entry, so back does not remove this player.
                    that.childFragmentManager.commit {
                        replace(R.id.player, that.playerFragment!!, tag)
                    }
                }
            }
        }
    }
}
