package com.cylara.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.ui.ComposeDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The home screen: a bottom bar with one tab per item of the config's tab bar (HomeTab.fromItems),
 * each tab opening its screen in the nested nav host, and the search sheet (layout_search: discover
 * and search), open while the search view model's loading is true. Links in the activity intent
 * select a tab, open a section, content, a web link or search.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>({ inflater, parent, attach ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attach)
}) {

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var newsRepository: NewsRepository

    // Activity-scoped, so the home activity and all its fragments share this one instance.
    val viewModel: HomeViewModel by activityViewModels()

    val searchViewModel: SearchViewModel by activityViewModels()

    /** The news tab's view model, whose breaking items home fetches. */
    val topNewsViewModel: TopNewsViewModel by activityViewModels()

    /** The search sheet's behaviour (layout_search's nav host). */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /** The activity's view model, which also carries alerts received while home shows. */
    val alertsViewModel = activityViewModels<HomeViewModel>()

    // PreferenceChangeListener case 26 inline (restore the call once app/callbacks3 compiles).
    val navController: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.fragmentHomeContainer) as NavHostFragment).navController
    }

    /**
     * Enabled away from the main tabs (see HomeNavigationListener), where back returns up the
     * tab's own stack.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(false) {
        // The callback is created disabled, so until it is enabled back presses go to the
        // activity's other handlers.
        override fun handleOnBackPressed() {
            // navigateUp acts on the nested home nav host, so back moves up within the tab.
            navController.navigateUp()
        }
    }

    // Empty until onViewCreated. Until then a TAB link matches nothing and selects no tab.
    private var tabs: List<HomeTab> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is loaded before home opens (the splash waits for it): bar shown, retry hidden.
        binding.setUiModel(HomeUiModel().apply { config = configUtils.takeIf { it.isConfigLoaded() }?.getConfig() })
        // Duplicate tab ids keep only their first item, because menu item ids and graph
        // destination ids must be unique. A missing or empty config list leaves no tabs, and the
        // bar is not set up.
        tabs = HomeTab.fromItems(configUtils.getNavigationItems() ?: arrayListOf()).distinctBy { it.tabId }
        if (tabs.isNotEmpty()) {
            // A graph is built only on first creation, when there is no saved state. The menu and
            // listeners are set up either way.
            setUpTabs(savedInstanceState == null)
        }
        // Bound to the view's lifecycle, so the callback is removed with the view and never
        // registered twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Large screens' layout has no sheet: their news tab holds discover in its drawer.
        bottomSheetBehavior = binding.layoutSearchBinding.searchFragment?.let { BottomSheetBehavior.from(it) }
            ?.apply { state = BottomSheetBehavior.STATE_HIDDEN }
        // Loading true opens the search sheet and false closes it; this is also how a SEARCH link
        // opens it.
        searchViewModel.loading.observe(viewLifecycleOwner,
            HomeFragmentObserver(this, HomeFragmentObserver.TEMPLATE_SEARCH_TOGGLE))
        topNewsViewModel.breakingItemsResult.observe(viewLifecycleOwner,
            HomeFragmentObserver(this, HomeFragmentObserver.TEMPLATE_BREAKING_DATA))
        val deepLinkHandler = HomeFragmentHandler(this, HomeFragmentHandler.TEMPLATE_ON_DEEP_LINK)
        viewModel.branchParams.observe(viewLifecycleOwner) { deepLinkHandler(it) }
        val alertHandler = HomeFragmentHandler(this, HomeFragmentHandler.TEMPLATE_ON_ALERT_DATA_CHANGE)
        alertsViewModel.value.newAlertEvent.observe(viewLifecycleOwner) { alertHandler(it) }
        if (savedInstanceState == null) {
            // Only on first creation, so a recreated view does not replay the launch link.
            handleIntent(requireActivity().intent)
        }
    }

    private fun setUpTabs(newGraph: Boolean) {
        val menu = binding.bottomNavigation.menu
        // Cleared first, so setting the tabs up again never adds duplicate items.
        menu.clear()
        tabs.forEachIndexed { index, tab ->
            menu.add(Menu.NONE, tab.tabId, index, tab.item.title).setIcon(tab.iconRes)
        }
        if (newGraph) {
            // Tabs whose id is already in home_nav_graph keep that definition. Any other tab gets
            // a fragment destination built from its fragment class.
            val navigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            val graph = navController.navInflater.inflate(R.xml.home_nav_graph)
            tabs.forEach { tab ->
                val destination = graph.findNode(tab.tabId) as? FragmentNavigator.Destination
                    ?: FragmentNavigator.Destination(navigator).also {
                        it.id = tab.tabId
                        it.setClassName(tab.fragmentClass.java.name)
                        graph.addDestination(it)
                    }
                destination.label = tab.item.title
                // Each tab's screen receives its own TabBarItem under "args" by default, without
                // it being passed at navigation time.
                destination.addArgument(ARGS, NavArgument.Builder()
                    .setType(NavType.ParcelableType(TabBarItem::class.java))
                    .setDefaultValue(tab.item)
                    .build())
            }
            // the weather pages (settings, ten-day detail, saved location) open by route in ComposeDialogFragment
            graph.addDestination(DialogFragmentNavigator.Destination(
                navController.navigatorProvider.getNavigator(DialogFragmentNavigator::class.java)).also { page ->
                page.setClassName(ComposeDialogFragment::class.java.name)
                page.route = "route_cdf?page={page}&extra={extra}&location={location}"
                // All three arguments are nullable strings, so a route may leave out any of them.
                listOf("page", "extra", "location").forEach {
                    page.addArgument(it, NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
                }
            })
            // The first tab is the start destination. tabs is non-empty here because onViewCreated
            // checks it.
            graph.setStartDestination(tabs.first().tabId)
            navController.graph = graph
        }
        // One listener handles both selection and reselection.
        val navListener = HomeFragmentNavListener(this, 0)
        binding.bottomNavigation.setOnItemSelectedListener(navListener)
        binding.bottomNavigation.setOnItemReselectedListener(navListener)
        // Keeps the bar's checked item in step when navigation comes from a link or back rather
        // than a tap.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
        }
        navController.addOnDestinationChangedListener(
            HomeNavigationListener(this, HomeNavigationListener.TEMPLATE_NAVIGATION_TAB_CHANGE))
        navController.addOnDestinationChangedListener(
            HomeNavigationListener(this, HomeNavigationListener.TEMPLATE_NAVIGATION_BACK_PRESS))
    }

    /** A push alert received while the home screen shows: its link, if any, is opened. */
    fun onAlertDataChanged(data: Map<String, String>) {
        // "deeplink" wins over "link". A push with neither is ignored.
        val link = data["deeplink"] ?: data["link"] ?: return
        handleIntent(Intent().setData(Uri.parse(link)))
    }

    /**
     * The breaking-news bar belongs to the news tab (its top news feed shows the breaking items):
     * once home shows, the breaking items are fetched, and again at their interval.
     */
    fun setUpBreakingNewsBar(destination: NavDestination?) {
        with(topNewsViewModel) {
            // The flag makes only the first call post the runnable; later calls do nothing.
            if (!isRefreshScheduled) {
                isRefreshScheduled = true
                handler.post(inAppMessagesRunnable)
            }
        }
    }

    override fun handleNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // A cross-app sign-in intent is consumed here and goes no further.
        if (viewModel.authRepository.handleCrossAppIntent(requireActivity(), intent)) return
        // An intent with no data is ignored.
        val data = intent?.data ?: return
        AppDeepLinkHelper.dispatchDeepLink(requireContext(), data, HomeFragmentNavListener(this, 1))
    }

    fun handleDeepLink(deepLink: Pair<AppDeepLinkAction, Uri>, extras: Bundle? = activity?.intent?.extras) {
        val (action, data) = deepLink
        when (action) {
            AppDeepLinkAction.TAB -> {
                // For example, path segments ["weather"] give "://tab/weather", which matches a
                // tab uri ending in "://tab/weather" in any case. No match leaves the selected tab
                // unchanged.
                val path = "://tab/" + data.pathSegments.firstOrNull().orEmpty()
                tabs.firstOrNull { it.item.uri?.endsWith(path, ignoreCase = true) == true }?.let {
                    // Setting selectedItemId fires the item-selected listener, which does the
                    // navigation.
                    binding.bottomNavigation.selectedItemId = it.tabId
                }
            }
            AppDeepLinkAction.SECTION ->
                AppDeepLinkHelper.navigateToSection(navController, extras?.getString("title").orEmpty(), data.toString())
            AppDeepLinkAction.CONTENT ->
                data.lastPathSegment?.let { AppDeepLinkHelper.openContentDetail(requireContext(), it) }
            AppDeepLinkAction.SEARCH -> {
                // Loading true opens the search sheet through its observer; the query starts
                // empty.
                searchViewModel.setLoading(true)
                searchViewModel.setQuery("")
            }
            // A web link the content server resolves to the app's own link opens that; any other
            // opens in the in-app browser.
            AppDeepLinkAction.HTTP -> viewLifecycleOwner.lifecycleScope.launch {
                // A failed lookup or a missing uri gives null.
                val target = newsRepository.resolveDeeplink(data.toString()).dataOrNull()?.data?.uri?.let(Uri::parse)
                // equals on a null scheme returns false, so an unresolved link opens in the
                // browser.
                if (target?.scheme.equals(getString(R.string.market_scheme), ignoreCase = true)) {
                    // Goes back through handleIntent, so the resolved link is dispatched like any
                    // other.
                    handleIntent(Intent().setData(target))
                } else {
                    startActivity(BrowserActivity.buildIntent(requireContext(), data.toString()))
                }
            }
            else -> Timber.d("HomeFragment: link %s not handled here (%s)", data, action)
        }
    }

    companion object {
        /**
         * The argument name each tab destination's TabBarItem is stored under.
         */
        private const val ARGS = "args"
    }
}
