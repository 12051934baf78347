/*
 * Shows the video hub feed for one TopNavItem taken from the fragment arguments. It renders the
 * view model's ApiResult stream as a shimmer, a retry control, a swipe-to-refresh spinner and a
 * NewsFeedAdapter list. The retry control, the swipe gesture and onResume all fetch through
 * VideoHubViewModel.getTopVideos, and every result comes back through topVideosLiveData. Both view
 * models are activity-scoped, so the pause time, the refresh flag, the latest Meta and the last
 * result outlive this view. Pause and resume report meta engagement and scroll depth.
 */
package com.cylara.news.news.videohub

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.NbcFragment
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentVideoHubBinding
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.hasData
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.VideoHubItemDecoration
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.isPushNotificationIntent
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.widget.SpaceDecoration
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class VideoHubFragment :
    Hilt_VideoHubFragment<FragmentVideoHubBinding>({ inflater, parent, attachToRoot ->
        FragmentVideoHubBinding.inflate(inflater, parent, attachToRoot)
    }) {

    // Set in onCreate from the arguments. When it is null, onViewCreated installs no list setup.
    private var navItem: TopNavItem? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    private val videoHubViewModel by activityViewModels<VideoHubViewModel>()

    private val topNewsViewModel by activityViewModels<TopNewsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must store the TopNavItem under NAV_ITEM; a missing value leaves navItem null.
        navItem = arguments?.getParcelable(NAV_ITEM)
    }

    private val onItemClickListener = object : NewsFeedAdapter.OnItemClickListener {
        override fun onItemSecondaryClick(item: ListItemModel) {
            when (item) {
                is Article -> {
                    // A secondary tap on an article opens its section in the home container's nav
                    // controller using the eyebrow and tagUri. It then logs an impression with the
                    // latest meta path, or with an empty path before any feed has loaded.
                    AppDeepLinkHelper.navigateToSection(Navigation.findNavController(requireActivity(), R.id.fragmentHomeContainer), item.eyebrow, item.tagUri)
                    analyticsManager.trackImpression(
                        ContentType.VIDEO,
                        Template.VIDEOS,
                        item.eyebrow, videoHubViewModel.latestMeta?.path.orEmpty()
                    )
                }
            }
        }

        override fun onItemClick(item: ListItemModel) {
            when (item) {
                is Article -> {
                    // Content is tracked before the article opens. Item types other than Article
                    // and VideoCarouselCta are ignored.
                    analyticsManager.trackContent(
                        ContentType.VIDEO,
                        Template.VIDEOS,
                        item.actionName,
                        "videos",
                        item.resolvedSyndicateId,
                        item.title
                    )

                    AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, item)

                }

                is VideoCarouselCta -> {
                    // A carousel call-to-action opens the article it wraps, not the row itself.
                    analyticsManager.trackContentTap(
                        ContentType.VIDEO,
                        Template.VIDEOS,
                        item.moduleName,
                        "videos"
                    )

                    AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, item.videoArticle)

                }
            }

        }

        override fun onItemMenuClick(item: ListItemModel) {
        }
    }

    // The builder lambda calls requireActivity, so value must not be read before the fragment is
    // attached.
    private val adapterDelegate = LifecycleAwareLazy(this) {
        NewsFeedAdapter(
            requireActivity(),
            itemClickListener = onItemClickListener
        )
    }

    private fun sendAnalytics(){
        // Nothing is reported until a successful fetch has stored a Meta.
        val latestMeta = videoHubViewModel.latestMeta ?: return
        // Meta engagement starts only when the activity was not opened from a push. After a push
        // launch the push content extra is removed instead, and the share meta is tracked in both
        // cases.
        if(!requireActivity().intent.isPushNotificationIntent){
            analyticsDispatcher.updateMeta(latestMeta)
            analyticsDispatcher.dispatch { AnalyticsLoggingKit.getLoggingKit()?.startMetaEngagement(latestMeta) }
        }

        if(requireActivity().intent.isPushNotificationIntent){
            requireActivity().intent.removeExtra(PUSH_NOTIFICATION_CONTENT)
        }
        analyticsManager.trackMetaShare(latestMeta)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a nav item, no adapter, decoration, observer or retry listener is installed.
        if(navItem == null){
            return
        }

        try {
            // The downloader lives in the activity-scoped view model, so it is attached to each
            // new view lifecycle. Any throwable is logged and setup continues.
            viewLifecycleOwner.lifecycle.addObserver(videoHubViewModel.googleAdDownloader)
        } catch (e: Throwable) {
            Timber.e(e)
        }

        binding.list.adapter = adapterDelegate.value
        // RSN markets use the hub decoration with 16dp. Other markets use a SpaceDecoration that
        // gets the same 16dp as its second argument.
        if (MarketUtils.isRsnMarket()) {
            binding.list.addItemDecoration(
                VideoHubItemDecoration(
                    requireContext(),
                    16.dpToPx()
                )
            )
        } else {
            val space = 16.dpToPx()
            binding.list.addItemDecoration(
                SpaceDecoration(0, space)
            )
        }

        // Tied to viewLifecycleOwner, so a recreated view receives the last posted result right
        // away and no callback reaches a destroyed binding.
        videoHubViewModel.topVideosLiveData.observe(viewLifecycleOwner) { result ->
            binding.apply {
                when (result) {
                    is ApiResult.Success -> {
                        // Success and Error both clear isRefreshing, so the next Loading shows the
                        // shimmer unless the user swipes again.
                        videoHubViewModel.isRefreshing = false
                        shimmer.hide()
                        retry.isVisible = false
                        swipeRefresh.isRefreshing = false
                        adapterDelegate.value.submitList(result.data)
                    }

                    is ApiResult.Error -> {
                        videoHubViewModel.isRefreshing = false
                        // On error the list is emptied, leaving only the retry control visible.
                        adapterDelegate.value.submitList(null)
                        shimmer.hide()
                        retry.isVisible = true
                        swipeRefresh.isRefreshing = false
                    }

                    is ApiResult.Loading -> {
                        // A swipe sets isRefreshing before fetching, so its Loading shows the
                        // swipe spinner over the current list. Fetches from retry and resume show
                        // the shimmer instead. Loading never clears the list.
                        if (videoHubViewModel.isRefreshing) {
                            shimmer.hide()
                            swipeRefresh.isRefreshing = true
                        } else {
                            retry.isVisible = false
                            shimmer.show()
                        }
                    }
                }

            }
        }

        binding.retry.setListener {
            // Retry leaves isRefreshing false, so its Loading shows the shimmer.
            videoHubViewModel.getTopVideos(navItem)

        }
    }

    override fun onResume() {
        super.onResume()
        // Starts true when hasElapsedSeconds reports that the configured videoHub cache seconds (0
        // if unset) have passed since lastPauseTime.
        var shouldResetData =
            NbcFragment.hasElapsedSeconds(
                videoHubViewModel.lastPauseTime,
                videoHubViewModel.configUtils.getConfig().configurations?.cache?.videoHub ?: 0
            )

        // A broadcast in the breaking items forces a reload unless the hub already starts with a live stream
        if (!shouldResetData) {
            (topNewsViewModel.breakingItemsResult.value?.takeIf { it.hasData() }?.dataOrNull() as? List<*>)?.let { list ->
                list.firstOrNull { it is Article && it.kind == "BROADCAST" }?.let { _ ->
                    shouldResetData = true
                    // Example: the breaking items hold a BROADCAST article. If the first Article
                    // in the hub is a live stream, nothing reloads. If it is not, or the hub has
                    // no data, the feed reloads.
                    videoHubViewModel.topVideosLiveData.value?.takeIf { it.hasData() }?.dataOrNull()?.let { topList ->
                        topList.firstOrNull { it is Article }?.let {
                            if (it is Article) {
                                shouldResetData = !it.isLiveStream
                            }
                        }
                    }
                }
            }
        }

        if (shouldResetData) {
            Timber.d("Refreshing video hub feed after time out")
            videoHubViewModel.getTopVideos(navItem)
        }

        // Sent with the Meta held before any reload, because getTopVideos replaces it only when
        // its asynchronous fetch succeeds.
        sendAnalytics()
        binding.shimmer.startShimmer()
    }

    override fun onStart() {
        super.onStart()
        // Installed here and removed in onStop, so swipes fetch only while the fragment is
        // started.
        binding.swipeRefresh.setOnRefreshListener {
            videoHubViewModel.isRefreshing = true
            videoHubViewModel.getTopVideos(navItem)

        }
    }

    override fun onStop() {
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.shimmer.stopShimmer()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Read by onResume to decide whether the feed has expired.
        videoHubViewModel.lastPauseTime = System.currentTimeMillis()
        analyticsDispatcher.reset()

        // The cast assumes the list uses a LinearLayoutManager.
        val lastVisibleItemPos =
            (binding.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (lastVisibleItemPos == RecyclerView.NO_POSITION) {
            return
        }
        // Reports scroll depth as a one-based count: last visible position 4 is sent as 5. An
        // empty list gives NO_POSITION and nothing is sent.
        analyticsManager.trackIndexedAction(
            lastVisibleItemPos + 1,
            "videos",
            ContentType.VIDEO,
            Template.VIDEOS
        )
    }

    companion object {
        /**
         * Argument key for the TopNavItem read in onCreate. PUSH_NOTIFICATION_CONTENT is the
         * intent extra dropped after a push launch.
         */
        const val NAV_ITEM = "args"
        const val PUSH_NOTIFICATION_CONTENT = "push_notification_content"
    }
}
