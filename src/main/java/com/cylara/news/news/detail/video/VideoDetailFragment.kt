/*
 * Shows one video article with a list of recommended videos below it, and keeps the view model's
 * shared videoList ordered so the playing article is always at index 0. A carousel click, the end
 * of the autoplay timer and a play click all go through showArticle. It reorders the list,
 * restarts bookmark tracking, retargets and re-downloads the ad slots, then plays the matching
 * related video. Bookmark state flows from the dashboard view model's bookmarks flow into the
 * first article through a single job, which is replaced on each selection and cancelled in
 * onDestroyView. Both view models are activity-scoped, so their state is shared with the hosting
 * activity.
 */
package com.cylara.news.news.detail.video

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityContract
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.extension.isLandscape
import com.cylara.news.home.databinding.FragmentVideoDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.Video
import com.cylara.news.news.dashboard.DashboardComposeViewModel
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import timber.log.Timber

@AndroidEntryPoint
@OptIn
class VideoDetailFragment :
    Hilt_VideoDetailFragment<FragmentVideoDetailBinding>(FragmentVideoDetailBinding::inflate) {

    val videoDetailViewModel: VideoDetailFragmentViewModel by activityViewModels()
    val dashboardViewModel: DashboardComposeViewModel by activityViewModels()
    /**
     * Holds at most one bookmark collector; it is cancelled before each relaunch and when the view
     * is destroyed.
     */
    var bookmarkJob: Job? = null

    val lazyAdapterDelegate = lazy(VideoDetailLambda(this))

    val onItemClickListener = object : NewsFeedAdapter.OnItemClickListener {

        override fun onItemClick(item: ListItemModel) {
            // Set before showArticle so the carousel-click value is in place when the new video
            // starts.
            continuousPlay = ContinuousPlay.CAROUSEL_CLICK
            val article = item as Article
            showArticle(article)
            analyticsManager.trackContent(
                type = ContentType.VIDEO,
                moduleType = Template.GENERAL_VIDEO,
                moduleName = article.actionName,
                postorMetaUrl = article.path,
                pageName = article.resolvedSyndicateId,
                postTitle = article.title
            )
        }

        override fun onItemActionClick(item: ListItemModel) {
            if (item !is Article)
                return

            val article = item

            // When logged in, the bookmark is toggled in a coroutine tied to the view lifecycle.
            // Otherwise the save attempt is reported and the identity flow is launched. Either way
            // the action name is built from the syndicate id, so id 123 gives "video-123".
            if (dashboardViewModel.loggedIn.value) {
                viewLifecycleOwner.lifecycleScope.launch {
                    dashboardViewModel.toggleBookmark(
                        article,
                        "video-${article.resolvedSyndicateId}",
                        Template.GENERAL_VIDEO,
                        ContentType.VIDEO,
                    )
                }
            } else {
                dashboardViewModel.reportAction(
                    path = article.path,
                    template = Template.GENERAL_VIDEO,
                    actionModule = ActionModule.ITEM_SAVE_LOGIN_BAR,
                    actionName = "video-${article.resolvedSyndicateId}",
                    contentId = article.resolvedSyndicateId,
                    contentTitle = article.title,
                    contentType = ContentType.VIDEO
                )

                identityLauncher.launch(IdentityArgs())
            }
        }

        override fun onItemMenuClick(item: ListItemModel) {
            if (item !is Article) return
            (activity as DetailActivity).isExitPending = true
            analyticsManager.trackEvent(
                action = item.resolvedSyndicateId,
                postTitle = item.title,
                postOrMetaUrl = item.path,
                moduleType = Template.GENERAL_VIDEO,
                eventAction = ContentType.VIDEO
            )

            val title = item.title
            // Prefers the URL cached by generateShareUrl under the item's networkObjectId and
            // falls back to the item's own url.
            val url = videoDetailViewModel.shareUrlCache[item.networkObjectId] ?: item.url

            startActivity(IntentUtils.createShareIntent(title = title, url = url))
        }

        override fun onItemSecondaryClick(item: ListItemModel) {
            if (item is Article) {
                analyticsManager.trackContentTap(
                    type = ContentType.VIDEO,
                    order = Template.GENERAL_VIDEO,
                    viewName = item.eyebrow,
                    feedFormat = item.path
                )
                        // Opens the item's tag URI and passes the eyebrow as the screen title.
                        requireContext().startActivity(IntentUtils.createViewIntent(requireContext()).apply {
                            data = Uri.parse(item.tagUri)
                            putExtra("title", item.eyebrow)
                        })
            }

        }
    }

    val recommendedVideosAdapter: RecommendedVideosAdapter by LifecycleAwareLazy(this, RecommendedAdapterInitializer(this))

    val googleAdDownloader = GoogleAdDownloader()

    val itemsObserver = ItemsChangedObserver(this)

    /**
     * Registered as a field because registerForActivityResult must be called before the fragment
     * is created.
     */
    val identityLauncher = registerForActivityResult(IdentityContract(), IdentityResultHandler(this))

    /**
     * Mutates the ad objects already in videoList in place, so the new targeting takes effect on
     * the next download, which showArticle requests right after this call.
     */
    fun updateGoogleAds(article: Article) {
        val currentDetailAds = videoDetailViewModel
            .videoList
            .filterIsInstance<GoogleAd>()

        // Video posts use their terms and other posts use categories then tags, joined with ", ".
        // For example, categories [news] and tags [fire, local] give "news, fire, local". A
        // missing post yields an empty string.
        val keywordsList = if (article.post?.kind == Kind.VIDEO) {
            listOf(article.post?.terms ?: emptyList())
        } else {
            listOf(article.post?.categories ?: emptyList(), article.post?.tags ?: emptyList())
        }.flatten().joinToString()

        val sponsorId = article.post?.sponsor?.sponsorAdId ?: ""

        currentDetailAds.forEach {
            it.ads.apply {
                path = article.path
                targetingKey = keywordsList
                this.sponsorId = sponsorId
            }
        }
    }

    /**
     * Reloads the base constraints from the layout, then sets the lead item to match the
     * orientation. The adapter is refreshed only when that flag actually changes.
     */
    fun updateRecommendedLayout() {
        if (isDeviceSupported().not()) return

        // l/c are the shrunk ConstraintSet calls: load the layout's constraints and apply them
        ConstraintSet().apply {
            load(requireContext(), R.layout.fragment_video_detail)
            applyTo(binding.container)
        }

        val landscape = requireContext().isLandscape()

        if (recommendedVideosAdapter.hasLeadItem != landscape) {
            recommendedVideosAdapter.hasLeadItem = landscape
            recommendedVideosAdapter.notifyDataSetChanged()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecommendedLayout()

        // Reassigning the adapter makes the RecyclerView rebind its views for the new
        // configuration.
        binding.recommendVideos.adapter = recommendedVideosAdapter
    }

    override fun onArticleSelected(article: Article) {
        showArticle(article)
    }

    /**
     * Tracks the first Article, which is the current one after showArticle, and returns when the
     * list has none.
     */
    fun trackFirstArticleBookmark() {
        val current: Article = videoDetailViewModel.videoList.filterIsInstance<Article>().firstOrNull() ?: return

        bookmarkJob?.cancel()

        bookmarkJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collects on the IO dispatcher but switches to Main to notify the adapter, because
            // adapter updates must run on the main thread.
            dashboardViewModel.bookmarks.map { current.networkObjectId in it }.collect { isSaved ->
                current.isSaved = isSaved

                Timber.d("${current.networkObjectId} - $isSaved")

                withContext(Dispatchers.Main) {
                    recommendedVideosAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Plays the article after the current one, so the list needs at least two articles.
     */
    override fun onTimerFinished() {
        videoDetailViewModel.run {
            val list = videoList.filterIsInstance<Article>()

            continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
            showArticle(list[1])
        }
    }

    /**
     * Same advance as the timer path, but it leaves continuousPlay unchanged.
     */
    override fun onPlay() {
        videoDetailViewModel.run {
            val list = videoList.filterIsInstance<Article>()
            showArticle(list[1])
        }
    }

    override fun onVideoComplete() {
        videoDetailViewModel.run {
            if (playerUtils.isAutoPlayEnabled()) {
                // The end card lists up to the next few articles, skipping the current one
                val list = videoDetailViewModel.videoList.filterIsInstance<Article>()

                if (list.size > 1) {
                    // For example, on a supported device with 7 articles the count is 5, and
                    // sublist(1, 5) shows 4 articles. With 3 articles the count is 3, and 2
                    // articles are shown.
                    val maxGridCellsCount = if (isDeviceSupported()) 5 else 4
                    val recommendedVideosCount = if (list.size < maxGridCellsCount) {
                        list.size
                    } else
                        maxGridCellsCount

                    val sublist = list.subList(1, recommendedVideosCount)
                    playerFragment?.endVideoCardLayout?.setArticles(sublist)

                    playerFragment?.isEndCardVisible = sublist.isNotEmpty()
                }
            }
        }
    }

    /**
     * Expects a non-empty list. With [A, B, C], selecting C removes A, moves C to the front and
     * appends A, giving [C, B, A]. Selecting A while it is current leaves [A, B, C], because the
     * removed item equals the article and is not appended again.
     */
    fun showArticle(article: Article) {
        videoDetailViewModel.generateShareUrl(article)
        val adapterItems = videoDetailViewModel.videoList

        val removedItem = adapterItems.removeAt(0)
        adapterItems
            .remove(article)

        adapterItems.add(0, article)

        if (removedItem != article) adapterItems.add(removedItem)

        trackFirstArticleBookmark()

        binding.recommendVideos.scrollToPosition(0)

        updateGoogleAds(article)

        // Becomes null when no related item matches the article's id, and that value is what
        // playVideo receives.
        pendingVideo = relatedItems?.find {
            it.networkObjectID == article.networkObjectId
        }

        // Drops any in-flight ad requests before downloading ads for the retargeted slots.
        googleAdDownloader.cancelAll()
        googleAdDownloader.download(
            videoDetailViewModel.videoList
                .filterIsInstance<GoogleAd>()
        )

        recommendedVideosAdapter.notifyDataSetChanged()

        binding.setArticle(article)
        val position = videoDetailViewModel.videoList.indexOf(article)

        playVideo(pendingVideo)
    }

    override fun onVideoEvent(event: VideoEvent) {
        host
    }

    /**
     * The argument article's share URL is generated early so it can be cached before any share
     * action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_VIDEO
        contentType = ContentType.VIDEO
        arguments?.getParcelable<Article>("args_article")?.let {
            videoDetailViewModel.generateShareUrl(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ties the ad downloader to the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(googleAdDownloader)
        super.onViewCreated(view, savedInstanceState)
        binding.setArticle(article)
        binding.setItemClickListener(onItemClickListener)

        binding.leadMedia.setOnClickListener(
            VideoPlayClickListener(this)
        )

        with(binding.recommendVideos) {
            adapter = recommendedVideosAdapter

            addItemDecoration(
                RecommendedVideosDecoration(requireContext(), dpToPx(16))
            )
        }

        updateRecommendedLayout()
        // The observer is bound to the view lifecycle and attached before the content request, so
        // list results reach the adapter only while the view exists.
        videoDetailViewModel.resultLiveData.observe(
            viewLifecycleOwner, itemsObserver
        )

        videoDetailViewModel.downloadContent(article.networkObjectId)
    }

    /**
     * Adds a bookmark for the article currently bound to the layout; nothing happens if none is
     * set.
     */
    fun login() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.mArticle?.networkObjectId?.also {
                dashboardViewModel.addBookmark(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsDispatcher.dispatch { AnalyticsLoggingKit.getLoggingKit()?.trackPause() }
    }

    override fun onResume() {
        super.onResume()
        // Uses the related video chosen in showArticle when there is one, otherwise the article's
        // own post, for both the dispatcher and the engagement start.
        analyticsDispatcher.updatePost(pendingVideo ?: article.post)
        val post = pendingVideo ?: article.post
        analyticsDispatcher.dispatch {
            AnalyticsLoggingKit.getLoggingKit()?.startPostEngagement(post)
        }

        // Skips video tracking when resuming from the share sheet, then clears the flag so the
        // next resume tracks again.
        if (!(activity as DetailActivity).isExitPending) {
            (article.post as? Video)?.also {
                analyticsManager.trackVideo(it)
            }
        }

        (activity as DetailActivity).isExitPending = false
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView releases it along with the destroyed view, and
        // stops the bookmark collector.
        binding.recommendVideos.adapter = null

        bookmarkJob?.cancel()
        bookmarkJob = null

        super.onDestroyView()
    }

    companion object {

    }
}
