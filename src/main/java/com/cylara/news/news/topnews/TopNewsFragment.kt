package com.cylara.news.news.topnews

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.NbcFragment
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.NotificationCardType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentTopNewsBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.config.Team
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.ArticleItemDecoration
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.isPushNotificationIntent
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment to display Top News stream
 */
@AndroidEntryPoint
class TopNewsFragment :
    Hilt_TopNewsFragment<FragmentTopNewsBinding>(FragmentTopNewsBinding::inflate) {

    @Inject
    internal lateinit var preferenceStorage: PreferenceStorage

    @Inject
    internal lateinit var urlHelper: UrlHelper

    @Inject
    internal lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    internal lateinit var configUtils: ConfigUtils

    @Inject
    internal lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * The adapter is built lazily and tied to this fragment's lifecycle, so it is created on first
     * use in onViewCreated, after injection has filled preferenceStorage and analyticsManager.
     */
    internal val feedAdapter by LifecycleAwareLazy(this, NewsFeedAdapterFactory(this))

    internal val onItemClickListener = TopNewsItemClickListener(this)

    private val viewModel by activityViewModels<TopNewsViewModel>()

    private var topNavItem: TopNavItem? = null
    private val feedListener = BreakingItemsObserver(this)
    private val adDownloader = GoogleAdDownloader()

    lateinit var inAppMessage : InAppMessage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topNavItem = arguments?.getParcelable("args_top_nav")
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the view hierarchy be released while the lazily held adapter
        // outlives the view.
        binding.topNewsList.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Stamping the pause time lets onResume decide whether the cached feed is stale enough to
        // refetch.
        viewModel.lastUpdateTime = System.currentTimeMillis()

        val layoutManager =
            binding.topNewsList.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // findFirstVisibleItemPosition returns NO_POSITION for an empty or unlaid list; tracking
        // is skipped then, and the position is sent one-based, so the top card reports 1.
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            analyticsManager.trackIndexedAction(
                firstVisiblePosition + 1,
                "top news",
                ContentType.HOME,
                Template.TOP_NEWS
            )
        }
        // Resetting the dispatcher on every pause means a page view is dispatched again on the
        // next resume.
        analyticsDispatcher.reset()
    }

    override fun onResume() {
        super.onResume()

        val lastUpdateTime = viewModel.lastUpdateTime
        val cacheTimeoutSecs = viewModel.configUtils.getCacheRefreshInterval()
        // When more than cacheRefreshInterval seconds have passed since the last pause, the feed
        // is reloaded, for example a 300 second interval and a 400 second pause triggers a
        // refresh.
        if (NbcFragment.hasElapsedSeconds(lastUpdateTime, cacheTimeoutSecs)) {
            Timber.d("Refreshing top news feed after time out")
            refreshHomePage()
        }
        trackPageView()
    }

    private fun trackPageView() {
        viewModel.pageMeta?.let { meta ->
            // Page view is only dispatched when not opened from a push notification
            if (!requireActivity().intent.isPushNotificationIntent) {
                analyticsDispatcher.updateMeta(meta)
                analyticsDispatcher.dispatch { AnalyticsLoggingKit.getLoggingKit()?.startMetaEngagement(meta) }
            }

            // Consume the push notification content so it is handled only once
            if (requireActivity().intent.isPushNotificationIntent) {
                requireActivity().intent.removeExtra("push_notification_content")
            }

            // Meta load is tracked on every resume, push launch or not, while pageMeta is set.
            analyticsManager.trackMetaLoad(meta)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The downloader observes the view lifecycle, not the fragment's, so it follows the view's
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)

        binding.let {
            val itemMargin = resources.getDimensionPixelSize(R.dimen.article_card_margin)
            val itemDecoration = ArticleItemDecoration(requireContext(), itemMargin)

            it.topNewsList.addItemDecoration(itemDecoration)
            it.topNewsList.adapter = feedAdapter

            viewModel.homePageResult.observe(viewLifecycleOwner) { result ->
                TopNewsMapper()
                    .invoke(viewModel, result)
                    .onSuccess { items ->
                        feedAdapter.submitList(items.data)
                        // The first item in state WAR_TOP takes over the screen once (LambdaDispatcher case 19)
                        if (!viewModel.warTopShown) {
                            (items.data?.firstOrNull { (it as? Article)?.state == "WAR_TOP" } as Article?)?.let { topArticle ->
                                viewModel.warTopShown = true
                                WarTopDialogFragment().apply { arguments = bundleOf("args" to topArticle) }
                                    .show(childFragmentManager, "WarTopDialogFragment")
                            }
                        }
                        // On success the spinner and loader stop; an empty result shows the
                        // empty-state view in place of the list and the retry button is always
                        // hidden.
                        it.swipeRefreshLayout.isRefreshing = false
                        it.shimmerView.hide()
                        it.topNewsList.isGone = items.data.isNullOrEmpty()
                        it.retryView.isGone = true

                        if (it.topNewsList.isVisible) {
                            // Breaking items are only notified when the list is actually shown,
                            // i.e. the result was non-empty.
                            viewModel.breakingItemsResult.observe(viewLifecycleOwner, feedListener)
                        }
                    }
                    .onError { _, _ ->
                        it.shimmerView.hide()
                        it.swipeRefreshLayout.isRefreshing = false
                        // On error, items already in the adapter stay visible; retry appears only
                        // when there is nothing to show.
                        it.topNewsList.isGone = feedAdapter.itemCount == 0
                        it.retryView.isVisible = feedAdapter.itemCount == 0
                    }
                    .onLoading { _, _ ->
                        it.shimmerView.show()
                        // While loading, a populated list stays on screen under the loader; an
                        // empty one is replaced by retry.
                        it.retryView.isVisible = feedAdapter.itemCount == 0
                        it.topNewsList.isGone = feedAdapter.itemCount == 0
                    }
            }

            @Suppress("UNCHECKED_CAST")
            it.retryView.setListener(TopNewsFragmentCallback(this) as () -> Unit)
        }
    }

    override fun onStart() {
        super.onStart()

        // The refresh listener is set in onStart and cleared in onStop so a swipe cannot start a
        // reload while the fragment is stopped.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshHomePage() }
    }

    override fun onStop() {
        binding.swipeRefreshLayout.setOnRefreshListener(null)

        super.onStop()
    }

    fun refreshHomePage() {
        val item = topNavItem
        // Without an endpoint on the nav item there is nothing to fetch, so refreshes, including
        // the timed one in onResume, do nothing.
        if (item?.getEndpoint() != null) {
            viewModel.getHomePage(item)
        }
    }

    companion object {}

    inner class InAppMessagesListener : InAppMessageAdapter.InAppMessageListener {

        override fun onArticleClick(article: Article) {
            // Kind.valueOf and BreakingType.valueOf throw IllegalArgumentException for names that
            // match no constant.
            val type: Any = when (Kind.valueOf(article.kind)) {
                Kind.BROADCAST -> NotificationCardType.LIVE_BROADCAST_CARD
                Kind.BREAKING -> {
                    when (BreakingType.valueOf(article.type)) {
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.WAR_TOP,
                        BreakingType.SPECIAL_REPORTS
                        -> NotificationCardType.BREAKING_CARD
                        BreakingType.EXCLUSIVE,
                        BreakingType.EXCLUSIVE_EYEBROW -> NotificationCardType.EXCLUSIVE_CARD

                    }
                }
                else -> NotificationCardType.BREAKING_CARD
            }

            analyticsManager.trackLink(type.toString())
            // Routing checks tagUri substrings in this order, so a value containing both "term"
            // and "content" goes to a section.
            if (article.tagUri.contains("term")) {
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()

                // The section id is the part after the last slash, or the whole tagUri when it has
                // no slash.
                findNavController().navigate(
                    R.id.section,
                    bundleOf("title" to article.title, "id" to article.tagUri.substringAfterLast("/",
                        article.tagUri
                    )),
                    navOptions
                )
            } else if (article.tagUri.contains("content")) {
                AppDeepLinkHelper.dispatchDeepLink(
                    requireContext(), article.tagUri.toUri(), TopNewsDeepLinkListener(
                        this@TopNewsFragment, 0
                    )
                )
            } else if (article.tagUri.contains("://tab/watch")) {
                val intent = IntentUtils.homeIntent(requireContext()).apply {
                    data = Uri.parse(article.tagUri)
                }
                context?.startActivity(intent)
            } else {
                if (article.url.isNotEmpty()) {
                    // Non-LINKOUT articles get urlParam appended to the url; LINKOUT urls are
                    // opened unchanged.
                    val uri = if (article.kind != "LINKOUT") {
                        article.url + article.urlParam
                    } else {
                        article.url
                    }.toUri()
                    // Only web schemes are opened in a custom tab; any other scheme is ignored.
                    if (AppDeepLinkHelper.isHttpScheme(uri.scheme)) {
                        activity?.let { activity ->
                            customTabServiceController.launchCustomTab(
                                activity, CustomTabsIntent.Builder().build(), uri
                            )
                        }
                    }
                }
            }
        }
    }

    inner class TeamPickerListener : TeamPickerAdapter.TeamPickerListener {

        override fun onTeamSelected(team: Team) {
            analyticsManager.trackTeamSelect(team)
            // Missing team name or uri are passed as empty strings rather than null.
            AppDeepLinkHelper.navigateToSection(
                Navigation.findNavController(requireActivity(), R.id.fragmentHomeContainer),
                team.name ?: "",
                team.getUri() ?: ""
            )
        }
    }
}
