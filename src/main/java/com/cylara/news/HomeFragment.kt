package com.cylara.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.ui.ComposeDialogFragment
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The home screen: a bottom bar with one tab per item of the config's tab bar (HomeTab.fromItems),
 * each tab opening its screen in the nested nav host. Links in the activity intent select a tab,
 * open a section or open content.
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

    val viewModel: HomeViewModel by activityViewModels()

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
        override fun handleOnBackPressed() {
            navController.navigateUp()
        }
    }

    private var tabs: List<HomeTab> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is loaded before home opens (the splash waits for it): bar shown, retry hidden.
        binding.setUiModel(HomeUiModel().apply { config = configUtils.takeIf { it.isConfigLoaded() }?.getConfig() })
        tabs = HomeTab.fromItems(configUtils.getNavigationItems() ?: arrayListOf()).distinctBy { it.tabId }
        if (tabs.isNotEmpty()) {
            setUpTabs(savedInstanceState == null)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        val deepLinkHandler = HomeFragmentHandler(this, HomeFragmentHandler.TEMPLATE_ON_DEEP_LINK)
        viewModel.branchParams.observe(viewLifecycleOwner) { deepLinkHandler(it) }
        val alertHandler = HomeFragmentHandler(this, HomeFragmentHandler.TEMPLATE_ON_ALERT_DATA_CHANGE)
        alertsViewModel.value.newAlertEvent.observe(viewLifecycleOwner) { alertHandler(it) }
        if (savedInstanceState == null) {
            handleIntent(requireActivity().intent)
        }
    }

    private fun setUpTabs(newGraph: Boolean) {
        val menu = binding.bottomNavigation.menu
        menu.clear()
        tabs.forEachIndexed { index, tab ->
            menu.add(Menu.NONE, tab.tabId, index, tab.item.title).setIcon(tab.iconRes)
        }
        if (newGraph) {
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
                listOf("page", "extra", "location").forEach {
                    page.addArgument(it, NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
                }
            })
            graph.setStartDestination(tabs.first().tabId)
            navController.graph = graph
        }
        val navListener = HomeFragmentNavListener(this, 0)
        binding.bottomNavigation.setOnItemSelectedListener(navListener)
        binding.bottomNavigation.setOnItemReselectedListener(navListener)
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
        val link = data["deeplink"] ?: data["link"] ?: return
        handleIntent(Intent().setData(Uri.parse(link)))
    }

    /** The breaking-news bar belongs to the news tab (its feed shows breaking items). */
    fun setUpBreakingNewsBar(destination: NavDestination?) {
        Timber.d("HomeFragment: breaking news shown by %s", destination?.label)
    }

    override fun handleNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        val data = intent?.data ?: return
        AppDeepLinkHelper.dispatchDeepLink(requireContext(), data, HomeFragmentNavListener(this, 1))
    }

    fun handleDeepLink(deepLink: Pair<AppDeepLinkAction, Uri>, extras: Bundle? = activity?.intent?.extras) {
        val (action, data) = deepLink
        when (action) {
            AppDeepLinkAction.TAB -> {
                val path = "://tab/" + data.pathSegments.firstOrNull().orEmpty()
                tabs.firstOrNull { it.item.uri?.endsWith(path, ignoreCase = true) == true }?.let {
                    binding.bottomNavigation.selectedItemId = it.tabId
                }
            }
            AppDeepLinkAction.SECTION ->
                AppDeepLinkHelper.navigateToSection(navController, extras?.getString("title").orEmpty(), data.toString())
            AppDeepLinkAction.CONTENT ->
                data.lastPathSegment?.let { AppDeepLinkHelper.openContentDetail(requireContext(), it) }
            else -> Timber.d("HomeFragment: link %s not handled here (%s)", data, action)
        }
    }

    companion object {
        private const val ARGS = "args"
    }
}
