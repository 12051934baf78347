/*
 * Shows a paged feed of either latest news or latest videos, picked by whether the nav item's URI
 * contains the latest-news filter. The activity-scoped view model holds a timestamp written in
 * onPause, and onResume compares it with a configured cache time to either refresh the adapter or
 * start collecting. loadFeed launches two coroutines together: one turns adapter load states into
 * list, shimmer, retry and swipe-spinner visibility, and the other maps paging data from the view
 * model before submitting it. onStop cancels both jobs, so the next onResume starts them again.
 */
package com.cylara.news.news.latest

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.home.databinding.FragmentLatestNewsBinding
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.ui.model.Ads
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LatestNewsFragment :
    Hilt_LatestNewsFragment<FragmentLatestNewsBinding>(FragmentLatestNewsBinding::inflate) {

    /**
     * Read from the arguments in onCreate and used by isLatestNews, so any access before onCreate
     * throws.
     */
    lateinit var navItem: TopNavItem

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Null or cancelled means loadFeed may start both jobs again; onStop cancels it.
     */
    private var loadStatesJob: Job? = null

    private var newsJob: Job? = null

    /**
     * Shared with the activity, so the timestamps and loaded flags kept here outlive this
     * fragment's view and instance.
     */
    private val viewModel: LatestViewModel by activityViewModels()

    private val adapterLazy = LifecycleAwareLazy(this) {
        // The click listener holds this fragment to reach its analytics, controller and feed type.
        PagedNewsFeedAdapter(it, LatestNewsItemClickListener(this))
    }
    val adapter get() = adapterLazy.value

    /**
     * Registered on the view lifecycle in onViewCreated; it queues the Google ads built while
     * mapping the feed.
     */
    private val adDownloader = GoogleAdDownloader()

    companion object {

        private const val KeyArgsTopNav = "args_top_nav"
    }

    /**
     * Takes the first element of the news or video meta pair and is null until that live data has
     * a value.
     */
    private val meta: Meta? get() = if (isLatestNews) viewModel.newsMetaLiveData.value?.first else viewModel.videoMetaLiveData?.value?.first

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the fragment was created without a TopNavItem under KeyArgsTopNav.
        navItem = arguments?.getParcelable(KeyArgsTopNav)!!
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's registration on it before the view is
        // torn down.
        binding?.list?.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (isLatestNews)
            // onResume compares against this time to decide whether the feed is stale.
            viewModel.newsTimestamp = System.currentTimeMillis()
        else viewModel.videoTimestamp = System.currentTimeMillis()

        // Send impression analytics of the last viewed position
        val lastVisibleItemPosition =
            (binding?.list?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // NO_POSITION comes back when nothing is laid out, for example an empty list, and then no
        // impression is sent.
        if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {

            val contentType = if (isLatestNews) ContentType.HOME else ContentType.VIDEO
            val sectionName = if (isLatestNews) "latest news" else "latest videos"
            // Converts the zero-based position to a one-based index: the top item at position 0 is
            // reported as 1.
            analyticsManager.trackIndexedAction(lastVisibleItemPosition + 1, sectionName, contentType, Template.LATEST)
        }
        binding?.shimmerLatestNews?.stopShimmer()
    }

    override fun onResume() {
        super.onResume()
        binding?.shimmerLatestNews?.startShimmer()
        val lastTimestamp = if (isLatestNews) viewModel.newsTimestamp else viewModel.videoTimestamp
        // Falls back to 0 when the configuration has no latest cache value.
        val refreshTime =  viewModel.configUtils.getConfig().configurations?.cache?.latest ?: 0L
        if (hasElapsedSeconds(lastTimestamp, refreshTime)) {
            Timber.d("Refreshing Latest feed after timeout - %s", if (isLatestNews) "news" else "videos")
            // loadFeed returns false when the load-state job is still running; the existing stream
            // is then refreshed instead.
            if (!loadFeed()) adapter.refresh()
        } else {
            // Starts collection only if onStop cancelled the jobs; otherwise nothing changes.
            loadFeed()
        }
        sendMetaAnalytics()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart and cleared in onStop, so pull-to-refresh only works while started.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun onStop() {
        binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        loadStatesJob?.cancel()
        newsJob?.cancel()
        super.onStop()
    }

    /**
     * A null URI gives false, so such a tab is treated as videos.
     */
    val isLatestNews: Boolean get() = navItem.getUriString()?.contains("://tab/news?filter=latest") == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
        binding?.apply {
            // Only the shimmer layout matching the feed type is shown.
            shimmerLatestNewsBinding.root.isVisible = isLatestNews
            shimmerLatestVideosBinding.root.isVisible = isLatestNews.not()

            list.addItemDecoration(LatestNewsDecoration(24.dpToPx))

            // The footer shows append load state, and its retry button calls adapter.retry.
            val loadStateAdapter = PagedNewsFeedLoadStateAdapter(adapter::retry)
            val footerAdapter = adapter.withLoadStateFooter(loadStateAdapter)

            list.adapter = footerAdapter
            retryView.setListener {
                adapter.refresh()
            }
        }
    }

    private fun loadFeed(): Boolean {
        Timber.d("Downloading fresh Latest feed - %s", if (isLatestNews) "news" else "videos")
        // True when no job exists yet or the last one was cancelled; otherwise the method returns
        // false and neither job is started.
        if (loadStatesJob?.isCancelled != false) {
            loadStatesJob = viewLifecycleOwner.lifecycleScope.launch {
                binding?.let { binding ->
                    adapter.loadStateFlow.collectLatest { loadStates ->
                        when (loadStates.source.refresh) {
                            LoadState.Loading -> {
                                // With items already on screen, a refresh keeps the list visible
                                // instead of swapping in the shimmer.
                                if (adapter.itemCount == 0) {
                                    binding.list.visibility = View.GONE
                                    binding.shimmerLatestNews.showShimmer(true)
                                }
                            }
                            is LoadState.Error -> {
                                // The count is read from the list's concatenated adapter, and the
                                // retry view appears only when it is empty.
                                binding.list.isVisible = binding.list.adapter?.itemCount != 0
                                binding.shimmerLatestNews.hideShimmer()

                                binding.retryView.isVisible = binding.list.adapter?.itemCount == 0
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                            is LoadState.NotLoading -> {
                                // Any settled state shows the list and stops the swipe spinner.
                                binding.list.visibility = View.VISIBLE
                                binding.shimmerLatestNews.hideShimmer()

                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }
                    }
                }
            }
        } else return false

        newsJob = viewLifecycleOwner.lifecycleScope.launch {
            val endpoint = navItem.getEndpoint()

            // With no endpoint nothing is collected and the feed stays empty.
            if (endpoint != null) {
                val realFlow = when (isLatestNews) {
                    true -> viewModel.getLatestNews(endpoint)
                    else -> viewModel.getLatestVideos(endpoint)
                }
                realFlow.collectLatest { pagingData ->
                    if (adapter.itemCount == 0) {
                        adDownloader.cancelAll()
                    }

                    binding?.retryView?.visibility = View.GONE

                    val withAds = pagingData.map { item ->
                        if (meta != null) {
                            if (isLatestNews) {
                                if (!viewModel.newsLoaded) {
                                    sendMetaAnalytics()
                                    viewModel.newsLoaded = true
                                }
                            } else {
                                if (!viewModel.videoLoaded) {
                                    sendMetaAnalytics()
                                    viewModel.videoLoaded = true
                                }
                            }
                        }
                        // Create google ad instances early and start downloading them immediately
                        if (item is Ads) {
                            GoogleAdUtils.createGoogleAd(requireContext(), item)
                                .let { ad ->
                                    adDownloader.add(ad)

                                    // Starts the downloader only when idle; ads added during a
                                    // download join its queue.
                                    if (!adDownloader.isDownloading) {
                                        adDownloader.download()
                                    }
                                    ad
                                }
                        }
                        else item
                    }

                    // collectLatest cancels this submission when a newer PagingData arrives.
                    adapter.submitData(withAds)
                }
            }
        }

        return true
    }

    private fun sendMetaAnalytics(){
        // Nothing is sent while meta is null; news sends a view event and videos send a leave
        // event.
        if (meta != null){
            if (isLatestNews)
                analyticsManager.trackMetaView(meta!!)
            else analyticsManager.trackMetaLeave(meta!!)
        }
    }
}
