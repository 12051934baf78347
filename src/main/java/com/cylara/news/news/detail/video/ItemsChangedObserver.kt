/*
 * Observes the recommended-videos content and, on success, rebuilds the video detail screen from
 * it. It marks each video as recommended and picks the first header and video. It may start
 * playback, maps the feed into the view model's list and swaps ad placeholders for views. It then
 * restarts ad downloads and refreshes the adapter. Loading and error states change nothing.
 */
package com.cylara.news.news.detail.video

import androidx.lifecycle.Observer
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.State
import com.cylara.news.network.model.Video
import com.cylara.news.ui.model.GoogleAd

class ItemsChangedObserver(private val fragment: VideoDetailFragment) :
    Observer<ApiResult<*>> {
    override fun onChanged(articleContent: ApiResult<*>) {
        when (articleContent) {
            is ApiResult.Loading -> {}
            is ApiResult.Error -> {}
            is ApiResult.Success -> {
                // A null feed payload ends handling before any fragment state changes.
                val data = (articleContent.data as NewsFeed).data ?: return
                data.items?.let { items ->
                    items.forEach { item -> (item as? Video)?.attributes?.state = State.RECOMMENDED_VIDEO }
                    val header: Header? = items.filterIsInstance<Header>().firstOrNull()
                    val video: Video? = items.filterIsInstance<Video>().firstOrNull()
                    // The first video is the one a tap on the lead media plays, or null when the
                    // feed has none.
                    fragment.pendingVideo = video
                    fragment.relatedItems = ArrayList(items.filterIsInstance<Video>())

                    if (fragment.playerUtils.isAutoPlayEnabled()) {
                        // Plays the same first video stored above, which is null when the feed has
                        // none.
                        fragment.playVideo(fragment.pendingVideo)
                    }

                    fragment.videoDetailViewModel.videoList = fragment.lazyAdapterDelegate.value.mapData(data, "", "", header)
                    GoogleAdUtils.replaceAdsWithViews(fragment.requireContext(), fragment.videoDetailViewModel.videoList)

                    fragment.videoDetailViewModel.videoList.filterIsInstance<Article>().firstOrNull()?.let { fragment.updateGoogleAds(it) }

                    // Cancels downloads for the previous list before queuing the ads of the new
                    // one.
                    fragment.googleAdDownloader.cancelAll()
                    fragment.googleAdDownloader.download(ArrayList(fragment.videoDetailViewModel.videoList.filterIsInstance<GoogleAd>()))

                    fragment.recommendedVideosAdapter.items = fragment.videoDetailViewModel.videoList
                    // The whole list is replaced, so a full refresh is needed rather than per-item
                    // updates.
                    fragment.recommendedVideosAdapter.notifyDataSetChanged()
                    fragment.trackFirstArticleBookmark()
                }
            }
        }
    }
}
