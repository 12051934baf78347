/*
 * Hosts the news or video section described by the TabBarItem under the "args" argument. Its
 * top-nav items feed a ViewPager bound to a TabLayout, and layouts with a drawer also get a
 * TopNewsFragment or VideoHubFragment in a side container. Drawer callbacks and the
 * activity-scoped SearchViewModel's loading flag drive padding, touch interception and analytics.
 * The inbox listener is added in onResume and removed in onPause, where an unfinished fetch is
 * also cancelled. isViewReady is true from onViewCreated until onDestroyView, and the drawer
 * padding code checks it before touching the binding.
 */
package com.cylara.news.news

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.setPaddings
import com.cylara.news.extension.isDarkMode
import com.cylara.news.extension.isRtl
import com.cylara.news.home.databinding.FragmentNewsBinding
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.alertinbox.AlertsInboxUtils
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.adapter.NewsViewPagerAdapter
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.urbanairship.CancelableOperation
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment<FragmentNewsBinding>(FragmentNewsBinding::inflate), View.OnClickListener {
    /**
     * Shared with the activity; DrawerStateListener observes its loading flag, handleDiscoverClick
     * toggles it, and a closing drawer resets it to false.
     */
    internal val searchViewModel by activityViewModels<SearchViewModel>()
    internal var isViewReady: Boolean = false
    /**
     * Set by the fetch started in onResume, cancelled in onPause only while unfinished, and
     * cleared in onDestroyView.
     */
    private var inboxFetchOperation: CancelableOperation? = null

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * For each tab whose tag is a string containing the alerts URI, a selected tab first records
     * now as the last visit. Its badge then shows only when unread messages exist since that visit
     * and the tab is not selected. Tabs with a non-string tag fail the == true check and are
     * skipped.
     */
    private val alertInboxListener = object : InboxListener {
        override fun onInboxUpdated() {
            val tabs = binding.homeTabLayoutBinding.tabs
            for (i in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(i) ?: continue
                val uriString = tab.tag as? String
                if (uriString?.contains("://tab/news?filter=alerts") == true) {
                    if (tab.isSelected) {
                        preferenceStorage.updateLastVisit(System.currentTimeMillis())
                    }
                    lifecycleScope.launch {
                        val badge = tab.badge
                        badge?.isVisible = AlertsInboxUtils.hasUnreadMessagesSinceLastVisit(preferenceStorage) && !tab.isSelected
                    }
                }
            }
        }
    }

    /**
     * Start padding equals the drawer width only when the drawer is open and the layout is RTL,
     * otherwise it is 0. For example, an open 300px drawer in RTL gives 300px of start padding.
     * Touch interception is disabled in LTR and enabled in RTL.
     */
    private fun updateDrawerPadding(drawerView: View) {
        if (!isViewReady) return
        val drawerWidth = if (binding.drawerLayout?.isDrawerOpen(Gravity.START) == true) {
            if (requireContext().isRtl) drawerView.width else 0
        } else {
            0
        }
        binding.coordinatorLayout?.setPaddingRelative(
            drawerWidth,
            0,
            0,
            0
        )
        binding.drawerLayout?.interceptTouchesDisabled = !requireContext().isRtl
    }

    /**
     * With rootLayout present, the list drops the video-filter item on the video tab or the
     * top-news item otherwise, and filterNotTo returns a new ArrayList. Without rootLayout the
     * topNav list is returned unchanged. The result is null when the arguments or topNav are
     * missing, and callers then skip their setup.
     */
    private val tabItems: ArrayList<TopNavItem>?
        get() = if (binding.rootLayout != null) {
            if (isVideoTab()) {
                arguments?.getParcelable<TabBarItem>("args")?.topNav?.filterNotTo(ArrayList()) {
                    it.getUriString().orEmpty().contains("://tab/video?filter=video")
                }
            } else {
                arguments?.getParcelable<TabBarItem>("args")?.topNav?.filterNotTo(ArrayList()) {
                    it.getUriString().orEmpty().contains("://tab/news?filter=top-news")
                }
            }
        } else {
            arguments?.getParcelable<TabBarItem>("args")?.topNav
        }

    /**
     * Null arguments or a null uri give false, so the fragment falls back to news mode.
     */
    internal fun isVideoTab() = arguments?.getParcelable<TabBarItem>("args")?.uri?.contains("://tab/video") == true

    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            updateDrawerPadding(drawerView)
        }

        // Padding and interception are only reset while the view exists, but the search loading
        // flag is cleared in every case.
        override fun onDrawerClosed(drawerView: View) {
            if (isViewReady) {
                binding.coordinatorLayout?.setPaddingRelative(0, 0, 0, 0)
                binding.drawerLayout?.interceptTouchesDisabled = true
            }
            searchViewModel.setLoading(false)
        }
    }

    /**
     * Without a drawer, the tabs get 3dp of side and bottom padding, the toolbar is hidden on the
     * video tab, and the method returns. With a drawer, the first topNav item is placed in
     * topNewsContainer as a VideoHubFragment or TopNewsFragment. The tag lookup keeps a repeat
     * call, such as one from onConfigurationChanged, from adding a second copy. The !![0] throws
     * if topNav is missing or empty.
     */
    private fun updateTabsLayout(isRtl: Boolean) {
        if (binding.drawerLayout == null) {
            val padding = 3.dpToPx()
            binding.homeTabLayoutBinding.tabs.setPaddings(padding, 0.dpToPx(), padding, padding)
            binding.toolbar.visibility = if (isVideoTab()) View.GONE else View.VISIBLE
            return
        }
        // Posted, so the drawer in LTR is closed from the view's message queue rather than during
        // this call.
        binding.drawerLayout!!.post {
            if (!isRtl) binding.drawerLayout?.closeDrawer(Gravity.START)
        }
        if (isVideoTab()) {
            binding.homeTabLayoutBinding.root.visibility = View.GONE
            if (childFragmentManager.findFragmentByTag("VideoHubFragment") == null) {
                val item = arguments?.getParcelable<TabBarItem>("args")?.topNav!![0]
                val videoHubFrag = VideoHubFragment().apply { arguments = bundleOf("args" to item) }
                childFragmentManager.commit {
                    add(R.id.topNewsContainer, videoHubFrag, "VideoHubFragment")
                }
            }
        } else {
            binding.homeTabLayoutBinding.root.visibility = View.VISIBLE
            if (childFragmentManager.findFragmentByTag("TopNewsFragment") == null) {
                val item = arguments?.getParcelable<TabBarItem>("args")?.topNav!![0]
                // The two children read their item under different keys: "args" for
                // VideoHubFragment and "args_top_nav" here.
                val topNewsFrag = TopNewsFragment().apply { arguments = bundleOf("args_top_nav" to item) }
                childFragmentManager.commit {
                    add(R.id.topNewsContainer, topNewsFrag, "TopNewsFragment")
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.discoverIcon -> handleDiscoverClick()
        }
    }

    /**
     * Tab selection for the new intent is posted to the pager, and nothing happens when there are
     * no tab items.
     */
    override fun handleNewIntent(intent: Intent) {
        val items = tabItems ?: return
        binding.viewPager.post(TabSelectionRunnable(this, items, intent))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isDeviceSupported()) return
        // Reruns the drawer or no-drawer setup for the new configuration's layout direction.
        updateTabsLayout(requireContext().isRtl)
    }

    override fun onDestroyView() {
        isViewReady = false
        inboxFetchOperation = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the addListener in onResume, so badge updates stop while the fragment is
        // paused.
        MessageCenter.shared().inbox.removeListener(alertInboxListener)
        if (inboxFetchOperation?.isDone == false) {
            inboxFetchOperation?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        MessageCenter.shared().inbox.addListener(alertInboxListener)
        // Once the fetch completes, expired alert messages are deleted in the fragment's lifecycle
        // scope.
        inboxFetchOperation = MessageCenter.shared().inbox.fetchMessages {
            lifecycleScope.launch {
                AlertsInboxUtils.deleteExpiredMessages(requireContext(), preferenceStorage)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        // All view setup runs only when tab items exist; otherwise the pager has no adapter and no
        // listeners are attached.
        tabItems?.let { newsTabsList ->
            binding.viewPager.adapter = NewsViewPagerAdapter(this@NewsFragment, newsTabsList)
            // RSN market only: the navigation icon is tinted on supported devices, and the tab
            // strip background is grey9 there and grey10 otherwise.
            if (MarketUtils.isRsnMarket()) {
                if (isDeviceSupported()) {
                    val color = requireContext().getColor(R.color.primaryDark)
                    binding.toolbar.setNavigationIconTint(color)
                }
                binding.homeTabLayoutBinding.root.setBackgroundColor(
                    resources.getColor(if (isDeviceSupported()) R.color.grey9 else R.color.grey10, null)
                )
            }

            // TabLayoutMediator keeps the tabs and pager pages in step, and NewsTabConfigurator is
            // given the items and this fragment.
            TabLayoutMediator(binding.homeTabLayoutBinding.tabs, binding.viewPager, NewsTabConfigurator(newsTabsList, this, binding.homeTabLayoutBinding.tabs)).attach()
            updateTabsLayout(requireContext().isRtl)
            // Dark mode and the RSN market both use the "dark" logo asset.
            val assetName = if (requireContext().isDarkMode || MarketUtils.isRsnMarket()) "dark" else "light"
            val logoUrl = configUtils.buildAssetUrl(assetName)
            binding.toolbar.setBrandImageUrl(logoUrl)
            binding.toolbar.setNavigationOnClickListener(DrawerToggleClickListener(this))
            binding.homeTabLayoutBinding.discoverIcon?.setOnClickListener(this)
            // Video tabs scroll, while news tabs share a fixed width.
            binding.homeTabLayoutBinding.tabs.tabMode = if (isVideoTab()) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            binding.drawerLayout?.addDrawerListener(drawerListener)
            // A transparent scrim leaves the content undimmed while the drawer is open.
            binding.drawerLayout?.setScrimColor(Color.TRANSPARENT)
            searchViewModel.loading.observe(viewLifecycleOwner, DrawerStateListener(this))
            // The first tab selection comes from the activity's launching intent, posted so it
            // runs after this setup.
            binding.viewPager.post(TabSelectionRunnable(this, newsTabsList, requireActivity().intent))
            val tabs = binding.homeTabLayoutBinding.tabs
            // Each tab view's click handling is replaced with TabClickListener, and tabs that
            // getTabAt returns as null are skipped.
            for (i in 0..tabs.tabCount) {
                val tab = tabs.getTabAt(i)
                tab?.view?.setOnClickListener(TabClickListener(tabs, tab, this))
            }
        }
    }

    /**
     * A null loading value counts as false, so the first click sets loading to true. The analytics
     * template comes from the selected tab's tag, and with no selected tab the text "null" is
     * looked up, which gives TOP_NEWS.
     */
    private fun handleDiscoverClick() {
        val wasLoading = searchViewModel.loading.value ?: false
        searchViewModel.setLoading(!wasLoading)
        val contentType = if(isVideoTab()) ContentType.VIDEO else ContentType.HOME
        val tabs = binding.homeTabLayoutBinding.tabs
        val selectedTab = tabs.getTabAt(tabs.selectedTabPosition)
        val tabUrl = selectedTab?.tag.toString()
        val template = getTemplateForUrl(tabUrl)
        analyticsManager.trackSubmit(contentType, template,"hamburger menu","")
    }

    internal fun getTemplateForUrl(url: String): Template {
        val template: Template
        when {
            url.contains("://tab/news?filter=top-news") -> {
                template = Template.TOP_NEWS
            }

            url.contains("://tab/news?filter=alerts") -> {
                template = Template.ALERT_INBOX
            }

            url.contains("://tab/video?filter=video") -> {
                template = Template.VIDEOS
            }

            url.contains("://tab/news?filter=latest") ||
                    url.contains("://tab/video?filter=latest") -> {
                template = Template.LATEST
            }

            url.contains("://tab/scores") -> {
                template = Template.SCORES
            }

            else -> {
                template = Template.TOP_NEWS
            }
        }
        return template
    }

    companion object
}
