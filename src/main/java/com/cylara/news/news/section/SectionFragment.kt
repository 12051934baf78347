/*
 * Shows one news section as a paged feed, with an optional row of header tabs, a toolbar styled
 * from a matching team in the config, and analytics tracking. onViewCreated finds the team from
 * the "id" argument, styles the toolbar and tabs, and links the paging adapter's load states to
 * the shimmer, list and retry views. It then observes the view model's items, metadata and load
 * state, and finally calls getSectionNews. getSectionNews maps each paged item before submitting
 * it: ads become downloaded ad models and custom HTML becomes web-view models. Item taps go to
 * SectionItemClickListener, which reads this fragment's analytics, view model and custom-tab
 * controller.
 */
package com.cylara.news.news.section

import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentSectionBinding
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.browser.NbcWebView
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SectionFragment :
    Hilt_SectionFragment<FragmentSectionBinding>(
        FragmentSectionBinding::inflate
    ) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Built on first access by LifecycleAwareLazy, which supplies the constructor's first
     * argument; taps are routed to a SectionItemClickListener that holds this fragment.
     */
    val adapter: PagedNewsFeedAdapter by LifecycleAwareLazy(this) {
        PagedNewsFeedAdapter(
            it,
            onItemClickListener = SectionItemClickListener(this)
        )
    }

    /**
     * Registered as a view-lifecycle observer in onViewCreated; getSectionNews adds ads to it and
     * starts downloading.
     */
    private val adDownloader = GoogleAdDownloader()

    val sectionViewModel by viewModels<SectionViewModel>()
    private val actions by lazy { navigationActions }
    /**
     * Tab N maps to headers[N] because the tabs and headers are built from the same SectionHeader
     * list in the same order. Position 0 is ignored, so selecting the first tab never navigates.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position != 0) {
                // Returns silently when headers has not been set yet or holds no entry at this
                // index.
                val header = headers?.getOrNull(tab.position) ?: return
                val team = team
                // With a team, a non-empty header uri is dispatched as a deep link: SECTION or TAB
                // navigates in-app, while CONTENT or HTTP opens the browser fragment with
                // header.url. Other actions do nothing. An empty uri goes straight to the browser.
                if (team != null) {
                    if (header.uri.isNotEmpty()) {
                        AppDeepLinkHelper.dispatchDeepLink(requireContext(), Uri.parse(header.uri)) { action ->
                            when (action.first) {
                                AppDeepLinkAction.SECTION, AppDeepLinkAction.TAB ->
                                    AppDeepLinkHelper.navigateToSection(findNavController(), header.title.orEmpty(), header.uri)

                                AppDeepLinkAction.CONTENT, AppDeepLinkAction.HTTP ->
                                    findNavController().navigate(
                                        R.id.browserFragment,
                                        bundleOf("args_url" to header.url),
                                        null
                                    )

                                else -> Unit
                            }
                        }
                    } else {
                        findNavController().navigate(
                            R.id.browserFragment,
                            bundleOf("args_url" to header.url),
                            null
                        )
                    }
                } else {
                    AppDeepLinkHelper.navigateToSection(findNavController(), header.title.orEmpty(), header.uri)
                }
                // Runs for every handled non-zero tab, even when the deep-link action was ignored;
                // pageName is empty until metadata has arrived.
                requireAnalytics().trackSubmit(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    header.title.orEmpty(),
                    pageName.orEmpty()
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no-op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // no-op
        }
    }

    /**
     * Set from the metadata path in the metaData observer and used as the page name in tab
     * analytics.
     */
    var pageName: String? = null
    var title: String? = null
    /**
     * Non-null only when a config team matched the section id; it switches toolbar and tab
     * styling, and the analytics call made in trackResumedMeta.
     */
    var team: Team? = null
    /**
     * Replaced on every sectionItems emission, even with an empty list, so tab lookups always use
     * the latest headers.
     */
    var headers: ArrayList<SectionHeader>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
        val binding = binding
        // Find the team whose path ends with the section id
        val id = arguments?.getString("id")
        val viewModelConfigUtils = sectionViewModel.configUtils
        // Without a loaded config there are no teams, so team stays null and league mode is off.
        val teams = if (viewModelConfigUtils.isConfigLoaded()) {
            viewModelConfigUtils.getConfig().configurations?.teams
        } else {
            null
        }
        val foundTeam = teams?.firstOrNull { it.getUri()?.substringAfterLast("/") == id }
        // League mode is on exactly when a team matched.
        sectionViewModel.isLeagueMode = foundTeam != null
        team = foundTeam
        title = arguments?.getString("title")
        if (MarketUtils.isRsnMarket()) {
            binding.toolbarDivider.isVisible = false
            binding.headerDivider.isVisible = false
        }
        if (team != null) {
            binding.toolbar.apply {
                setBackgroundColor(requireContext().getColor(R.color.grey10))
                setTitleTextColor(Color.WHITE)
                // The main logo string is used as a format pattern with "dark" as its argument; a
                // missing logo gives an empty string.
                setNetworkLogo(team?.logo?.main.orEmpty().format("dark"))
                title = team?.name.orEmpty()
                setNavigationIconTint(requireContext().getColor(R.color.yellow400))
            }
            // A non-empty primaryColor must be a string that Color.parseColor accepts, such as
            // "#RRGGBB".
            val tabsBackground: Int = if (team?.primaryColor.isNullOrEmpty()) {
                requireContext().getColor(R.color.accentColor701)
            } else {
                Color.parseColor(team?.primaryColor)
            }
            binding.tabLayout.apply {
                setBackgroundColor(tabsBackground)
                setTabTextColors(Color.WHITE, tabsBackground)
            }
        } else {
            binding.toolbar.apply {
                title = this@SectionFragment.title
            }
        }
        // The toolbar is tied to the parent fragment's nav controller. The chevron is set after
        // this call, so it is the icon left in place.
        NavigationUI.setupWithNavController(binding.toolbar, requireParentFragment().findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        val spaceHeight =
            resources.getDimensionPixelSize(R.dimen.article_card_margin)
        val itemDecoration = SectionItemDecoration(requireContext(), spaceHeight, team)
        binding.list.addItemDecoration(itemDecoration)
        binding.list.adapter = adapter.withLoadStateFooter(
            footer = PagedNewsFeedLoadStateAdapter { adapter.retry() }
        )
        // Uses the paging source's refresh state. During Loading, the shimmer replaces the list
        // only when the refresh was not started by a swipe, so a pull-to-refresh keeps the list
        // visible. On Error, the list stays visible if it already has items.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .collectLatest { loadState ->
                    when (val refreshState = loadState.source.refresh) {
                        is LoadState.Loading -> {
                            if (!binding.swipeRefreshLayout.isRefreshing) {
                                binding.listContainer.isVisible = false
                                binding.shimmerView.show()
                            }
                        }

                        is LoadState.NotLoading -> {
                            binding.listContainer.isVisible = true
                            binding.shimmerView.hide()
                            binding.swipeRefreshLayout.isRefreshing = false
                        }

                        is LoadState.Error -> {
                            binding.listContainer.isVisible = adapter.itemCount > 0
                            binding.shimmerView.hide()
                            this@SectionFragment.binding.retryView.isVisible =
                                this@SectionFragment.binding.list.adapter?.itemCount == 0
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }
        }
        // The listener is attached after the first build. On later rebuilds, the first addTab
        // selects tab 0 while the listener is attached, and tab 0 is ignored, so rebuilding does
        // not navigate.
        sectionViewModel.sectionItems.observe(
            viewLifecycleOwner,
            Observer {
                // Remove previous header and re add it
                val header = it.filterIsInstance<SectionHeader>()
                if (header.isNotEmpty()) {
                    binding.tabLayout.removeAllTabs()
                    header.forEach {
                        val tab = binding.tabLayout.newTab()
                        tab.text = it.title
                        binding.tabLayout.addTab(tab)
                    }
                    binding.tabLayout.addOnTabSelectedListener(tabListener)
                }
                headers = ArrayList(header)
            }
        )
        // The pair's first value is the metadata; without it the title falls back to the "title"
        // argument. Each emission also runs trackResumedMeta.
        sectionViewModel.metaData.observe(
            viewLifecycleOwner
        ) {
            binding.toolbar.title = it?.first?.name ?: title
            pageName = it?.first?.path
            trackResumedMeta()
        }
        binding.retryView.setListener { adapter.retry() }
        // This is separate from the adapter's load states: any error here shows the retry view,
        // and any state other than Loading hides the shimmer.
        sectionViewModel.loadState.observe(
            viewLifecycleOwner,
            Observer { state: LoadState ->
                when (state) {
                    is LoadState.Error -> {
                        binding.retryView.apply {
                            isVisible = true
                        }
                        binding.shimmerView.hide()
                    }

                    is LoadState.Loading -> {
                        binding.retryView.apply {
                            isVisible = false
                        }
                    }

                    else -> {
                        binding.retryView.apply {
                            isVisible = false
                        }
                        binding.shimmerView.hide()
                    }
                }
            }
        )
        getSectionNews()
    }

    /**
     * The sectionNews endpoint is a format string with the section id put into it; for example,
     * pattern "p/%s" with id "x" gives "p/x". A missing endpoint gives an empty pattern.
     */
    private fun getSectionNews() {
        val sectionNewsUrl = configUtils.getConfig().configurations?.endpoints?.sectionNews ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            val url = String.format(sectionNewsUrl, arguments?.getString("id"))
            sectionViewModel.getSectionNews(url).collectLatest { pagingData ->
                if (adapter.itemCount == 0) {
                    adDownloader.cancelAll()
                }
                binding.retryView.isVisible = false
                // Mapping runs lazily as pages load. Each ad is added to the downloader, and a
                // download starts only if none is running.
                adapter.submitData(pagingData.map { model ->
                    when (model) {
                        is Ads -> {
                            GoogleAdUtils.createGoogleAd(requireContext(), model)
                                .also {
                                    adDownloader.ads.add(it)
                                    if (!adDownloader.isDownloading) {
                                        adDownloader.download()
                                    }
                                }
                        }

                        is CustomHtml -> {
                            // Each custom HTML item gets its own web view, which starts loading
                            // while the item is mapped.
                            CustomHtmlUiModel(
                                customHtml = model,
                                nbcWebView = NbcWebView(requireContext()).apply {
                                    isFocusable = true
                                    isFocusableInTouchMode = true
                                    isNestedScrollingEnabled = true
                                    isVerticalScrollBarEnabled = false
                                }
                            ).apply {
                                loadContent(
                                    urlHelper = urlHelper,
                                    utils = configUtils
                                )
                            }
                        }

                        else -> model
                    }
                })
            }
        }
    }

    /**
     * Exposed so SectionItemClickListener can track taps through the same manager.
     */
    fun requireAnalytics(): AnalyticsManager {
        return analyticsManager
    }

    /**
     * Does nothing until metadata with a first value exists. It sends team tracking when a team
     * matched and engagement tracking otherwise, then updates and dispatches the dispatcher. It is
     * called from both onResume and the metadata observer, so it can run twice for one screen.
     */
    fun trackResumedMeta() {
        val errorOrMeta = sectionViewModel.metaData.value
        val meta = errorOrMeta?.first
        if (meta != null) {
            if (team != null) {
                requireAnalytics().trackTeam(meta, team!!)
            } else {
                requireAnalytics().trackMetaEngage(meta)
            }
            analyticsDispatcher.updateMeta(meta)
            analyticsDispatcher.dispatch { meta }
        }
    }

    /**
     * Reports the first visible position as a 1-based index, so position 0 is sent as 1; -1 means
     * nothing is visible and is skipped. The dispatcher is reset whether or not metadata exists.
     */
    override fun onPause() {
        super.onPause()
        val errorOrMeta = sectionViewModel.metaData.value
        val meta = errorOrMeta?.first
        meta?.let { mmm ->
            val pos = getFirstVisibleItemIndex()
            if (pos != -1) {
                requireAnalytics().trackIndexedAction(
                    pos + 1,
                    mmm.path.orEmpty(),
                    ContentType.SECTION,
                    Template.SECTION_LANDING
                )
            }
        }
        analyticsDispatcher.reset()
    }

    override fun onResume() {
        super.onResume()
        trackResumedMeta()
    }

    /**
     * Pull-to-refresh is wired only between onStart and onStop and is cleared in onStop.
     */
    override fun onStart() {
        super.onStart()
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
    }

    override fun onStop() {
        binding.swipeRefreshLayout.setOnRefreshListener(null)
        super.onStop()
    }

    /**
     * Forces the item decoration offsets to be recomputed for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.list.invalidateItemDecorations()
    }

    /**
     * Detaching before super.onDestroyView leaves the list holding no reference to the adapter
     * once the view is gone.
     */
    override fun onDestroyView() {
        binding.list.adapter = null
        super.onDestroyView()
    }

    /**
     * Assumes the list uses a LinearLayoutManager; the call returns -1 when no item is visible.
     */
    private fun getFirstVisibleItemIndex(): Int {
        val llm = (binding.list.layoutManager as LinearLayoutManager)
        return llm.findFirstVisibleItemPosition()
    }
}
