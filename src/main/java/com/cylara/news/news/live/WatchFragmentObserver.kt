/*
 * Observes LiveData for WatchFragment and keeps its views in step with what arrives. With type 0,
 * each ApiResult switches the shimmer, retry, player and Compose views between loading, content
 * and error states, and a Success renders WatchObserverContent. With any other type, the observer
 * reads a SmilContent and, when the fragment's WatchViewModel holds a video, stores the stream
 * source on it and sends play-start analytics.
 */
package com.cylara.news.news.live

import android.view.View
import androidx.lifecycle.Observer
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.home.databinding.FragmentWatchBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.config.WatchData
import com.cylara.news.videoplayer.smil.SmilContent

/**
 * The value of type decides how onChanged casts its input, so the observer has to be registered on
 * LiveData whose value type matches.
 */
class WatchFragmentObserver(private val fragment: WatchFragment, val type: Int) : Observer<Any?>{
    override fun onChanged(value: Any?) {
        when(type){
            0 -> {
                // The cast throws if a type-0 observer receives anything other than an ApiResult.
                val result = value as ApiResult<*>
                when (result) {
                    is ApiResult.Loading -> {
                        with(fragment.binding as FragmentWatchBinding) {
                            shimmerFast.shimmerView.show()
                            retry.visibility = View.GONE
                            composeView.visibility = View.GONE
                        }
                    }
                    is ApiResult.Success<*> -> {
                        with(fragment.binding as FragmentWatchBinding) {
                            retry.visibility = View.GONE
                            playerContainer.visibility = View.VISIBLE
                            composeView.visibility = View.VISIBLE
                            shimmerFast.shimmerView.hide()
                            val watchResult = result.data as WatchData
                            // Assumes getData() is non-null for a Success, since the !! throws
                            // otherwise.
                            val watchResultItems = watchResult.getData()!!.items
                            // Each firstOrNull takes the first matching kind in list order and
                            // gives null when none match, and WatchObserverContent receives those
                            // nulls.
                            val latestItem = watchResultItems.firstOrNull { it?.kind == Kind.VIDEO }
                            val availabilityItem = watchResultItems.firstOrNull { it?.kind == Kind.FAST_AVAILABLE_ON }
                            // Every Success replaces the composition, so the content is rebuilt
                            // from the latest result.
                            composeView.setContent {
                                WatchObserverContent(
                                    fragment,
                                    latestItem,
                                    watchResultItems,
                                    availabilityItem,
                                    result
                                ).Content()
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        with(fragment.binding as FragmentWatchBinding) {
                            retry.visibility = View.VISIBLE
                            playerContainer.visibility = View.GONE
                            composeView.visibility = View.GONE
                            shimmerFast.shimmerView.hide()
                        }
                    }
                    else -> {
                        (fragment.binding as FragmentWatchBinding).shimmerFast.shimmerView.hide()
                    }
                }
            }
            else -> {
                // A null SmilContent is skipped and nothing is tracked.
                val content = value as SmilContent?
                if (content != null){
                    fragment.watchViewModel.video?.let {
                        // The stream source is stored on the video before trackVideoPlay so that
                        // this call can see it, and trackStart follows.
                        it.extraString = content.video?.src
                        fragment.analyticsManager.trackVideoPlay(it, VideoPlayerType.FAST_PLAYER, Template.FAST, ContinuousPlay.FIRST_PLAY, ContentType.FAST)
                        fragment.analyticsManager.trackStart()
                    }
                }
            }
        }

    }

}
