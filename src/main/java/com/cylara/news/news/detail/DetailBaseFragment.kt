/*
 * Base for article detail screens that host a video player as a child fragment. It reads the
 * article from its arguments in onCreate. playVideo opens an analytics playback session and then
 * either adds a new PlayerFragment under a fixed tag or loads the video into the one already
 * there. The tag and the back stack entry name are the same string, so onClose can pop the player
 * by name. onResume replays pendingVideo when autoplay is on, and onPause clears currentVideo.
 */
package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBinding
import com.cylara.news.NbcFragment
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.model.Article
import com.cylara.news.network.model.Video
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.VideoAnalyticsListener
import com.cylara.news.player.VideoCompletionListener
import com.cylara.news.player.utils.PlayerUtils
import com.cylara.news.player.view.EndVideoCardLayout
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

@UnstableApi
abstract class DetailBaseFragment<T : ViewBinding>(
    bindInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : NbcFragment<T>(bindInflater), EndVideoCardLayout.OnEndCardItemListener, VideoCompletionListener, VideoAnalyticsListener {

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher
    protected lateinit var article: Article

    /**
     * Set from outside this class; onResume plays it when autoplay is enabled and never clears it.
     */
    var pendingVideo: Video? = null
    var relatedItems: ArrayList<Video>? = null
    /**
     * Holds the last video passed to playVideo until the next onPause clears it.
     */
    var currentVideo: Video? = null

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var playerUtils: PlayerUtils

    var continuousPlay: ContinuousPlay = ContinuousPlay.FIRST_PLAY

    open var template: Template = Template.GENERAL_VIDEO

    open var contentType: ContentType = ContentType.ARTICLE

    /**
     * Returns null before attach or after detach, because childFragmentManager throws while the
     * fragment has no host.
     */
    val playerFragment: PlayerFragment?
        get() {
            if (host == null)
                return null
            val frag = childFragmentManager.findFragmentByTag(playerFragmentTag)
            return (frag as? PlayerFragment)
        }

    val hasPlayerFragment: Boolean
        get() = childFragmentManager.findFragmentByTag(playerFragmentTag) != null

    val playerFragmentTag = "PlayerFragment"

    /**
     * A null video is ignored, so no analytics session is opened for it.
     */
    open fun playVideo(video: Video?) {

        if (video == null)
            return

        currentVideo = video
        Timber.d("New playback session created")
        comScoreManager.streamingAnalytics.createPlaybackSession()
        analyticsDispatcher.dispatch { AnalyticsLoggingKit.getLoggingKit()?.trackVideoPlay(video) }

        val tag = playerFragmentTag

        // Only the first call creates a player; later calls keep the existing one and only swap
        // its video.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // Playback was requested, so the new player starts on its own.
            val fragment = PlayerFragment.newInstance(video, null, true)
            fragment.completionListener = this
            fragment.analyticsListener = this
            fragment.endCardItemListener = this
            fragment.playbackHandler?.removeMessages(1)
            // The back stack entry is named with the tag so removePlayerFragment can pop it by
            // that name.
            childFragmentManager.beginTransaction()
                    .add(R.id.featured_video_container, fragment, tag)
                    .addToBackStack(tag).commit()
        } else {
            playerFragment?.apply {
                endVideoCardLayout.setOnEndCardItemListener(this@DetailBaseFragment)
            }
            // withResumed suspends until the lifecycle reaches RESUMED, so a call made while
            // paused loads the video only after the next resume.
            lifecycleScope.launch {
                withResumed {
                    playerFragment?.loadVideo(video)
                }
            }
        }
    }

    /**
     * Works on the child manager of the fragment passed in, not this one, and does nothing if that
     * fragment is detached or has no player.
     */
    fun removePlayerFragment(fragment: DetailBaseFragment<*>) {
        val playerFragment = if (fragment.host != null) fragment.childFragmentManager.findFragmentByTag(playerFragmentTag) as? PlayerFragment else null
        playerFragment?.let {
            fragment.childFragmentManager.beginTransaction()
                    .remove(playerFragment)
                    .commit()

            // POP_BACK_STACK_INCLUSIVE also pops every entry added above the player's entry.
            fragment.childFragmentManager.popBackStack(playerFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onTimerFinished() {

    }

    override fun onPlay() {

    }

    /**
     * Final, so every subclass hides the end card and removes the player the same way.
     */
    final override fun onClose() {
        playerFragment?.isEndCardVisible = false
        removePlayerFragment(this)
    }

    override fun onArticleSelected(article: Article) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments are missing or hold no Article under "args_article".
        article = arguments?.getParcelable<Article>("args_article")!!
    }

    override fun onPause() {
        super.onPause()
        currentVideo = null
    }

    override fun onResume() {
        super.onResume()
        // Start the pending video once playback is allowed
        pendingVideo?.let {
            // pendingVideo is not cleared after playing, so with autoplay enabled each resume
            // calls playVideo with it again.
            if (playerUtils.isAutoPlayEnabled()) {
                playVideo(it)
            }
        }
    }

    override fun onVideoComplete() {
        // No-op
    }

    companion object
}
