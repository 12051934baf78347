/*
 * Builds the discover screen: a search field that opens the search screen when focused, a trending
 * list and two navigation lists taken from the loaded config, and buttons for settings and alerts.
 * The fragment shares state with other screens through a SearchViewModel scoped to the activity.
 * Focusing the field sets loading and the query, and queryObserver reacts to the query. Each
 * non-null emission of dataStore.configFlow rebuilds the lists. Menu taps reach openLink, which
 * sends a link to section navigation, content detail, a custom tab or a plain view intent.
 */
package com.cylara.news.news.discover

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isHorizontalOrientation
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiscoverFragment :
    Hilt_DiscoverFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
    View.OnClickListener {
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so loading
     * and query state outlive this fragment's view.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * True only from onViewCreated until onDestroyView, so onConfigurationChanged never touches
     * binding while there is no view.
     */
    private var viewCreated = false

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var dataStore: IConfigDataStore

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController
    /**
     * One listener serves both navigation adapters; the trending list gets its own instance inside
     * setupRecyclerViews.
     */
    private val itemListener = DiscoverMenuListener(this)
    private val queryObserver = SearchResultFragmentObserver(this)

    private fun setupRecyclerViews() {
        // If the config is not loaded yet, or it has no navigation section, the list is empty
        // rather than null.
        val trendingMenus = if (viewModel.configUtils.isConfigLoaded()) {
            viewModel.configUtils.getConfig().configurations?.navigation?.trending ?: arrayListOf()
        } else {
            arrayListOf()
        }

        val trendingListener = DiscoverMenuListener(this@DiscoverFragment)
        val trendingAdapter = TrendingAdapter(trendingMenus, trendingListener)
        binding.trendingList.adapter = trendingAdapter

        binding.primaryNavigation.addItemDecoration(NavigationItemDecoration(requireContext()))
        binding.secondaryNavigation.addItemDecoration(NavigationItemDecoration(requireContext()))

        val rawPrimaryMenus = if (viewModel.configUtils.isConfigLoaded()) {
            viewModel.configUtils.getConfig().configurations?.navigation?.primary ?: arrayListOf()
        } else {
            arrayListOf()
        }
        // with(SearchViewModel) brings the companion's toNavigationMenus extension into scope for
        // the raw config entries.
        val primaryMenus = with(SearchViewModel) { rawPrimaryMenus.toNavigationMenus() }

        val rawSecondaryMenus = if (viewModel.configUtils.isConfigLoaded()) {
            viewModel.configUtils.getConfig().configurations?.navigation?.secondary ?: arrayListOf()
        } else {
            arrayListOf()
        }
        val secondaryMenus = with(SearchViewModel) { rawSecondaryMenus.toNavigationMenus() }

        val primaryAdapter = NavigationAdapter(itemListener)
        val secondaryAdapter = NavigationAdapter(itemListener)
        binding.primaryNavigation.adapter = primaryAdapter
        binding.secondaryNavigation.adapter = secondaryAdapter

        primaryAdapter.submitList(primaryMenus)
        secondaryAdapter.submitList(secondaryMenus)

        // The divider separates the two lists, so it shows only when both have items; with 3
        // primary and 0 secondary menus it is GONE.
        binding.navigationDivider.visibility =
            if (primaryMenus.isNullOrEmpty() || secondaryMenus.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Loading is cleared and the tap is tracked before the null check, so a tap with no link is
     * still recorded.
     */
    fun openLink(analyticsValue: String?, link: String?) {
        viewModel.setLoading(false)
        analyticsManager.trackTap(analyticsValue.orEmpty())
        // A null link ends the method here, so every branch below works on a non-null link.
        val uri = Uri.parse(link ?: return)
        if (AppDeepLinkHelper.isSectionUri(uri)) {
            AppDeepLinkHelper.navigateToSection(
                requireActivity().findNavController(R.id.fragmentHomeContainer),
                analyticsValue.orEmpty(),
                link.orEmpty()
            )
        } else if (uri.host == "content") {
            // A "content" host link with no path has no first segment; orEmpty() turns the
            // missing or null segment into an empty path.
            val path = uri.pathSegments.firstOrNull().orEmpty()
            AppDeepLinkHelper.openContentDetail(requireContext(), path)
        } else if (AppDeepLinkHelper.isHttpScheme(uri.scheme)) {
            // If the fragment is detached there is no activity, and the tab is not launched.
            activity?.let {
                customTabServiceController.launchCustomTab(it, CustomTabsIntent.Builder().build(), uri)
            }
        } else {
            val intent = IntentUtils.createViewIntent(requireContext())
            intent.data = Uri.parse(link)
            context?.startActivity(intent)
        }
    }

    /**
     * Both the toolbar navigation icon and the close button are routed here, and their only effect
     * is to end the loading state.
     */
    override fun onClick(view: View) {
        viewModel.setLoading(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this.viewCreated) {
            binding.closeButton.visibility =
                if (isDeviceSupported() || requireContext().isHorizontalOrientation()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While a child SearchNewsFragment exists, returning to this screen keeps the keyboard,
        // the navigation view and the bottom bar hidden.
        if (isAdded && childFragmentManager.findFragmentByTag("SearchNewsFragment") != null) {
            binding.root.hideKeyboard()
            binding.navigationView.visibility = View.GONE
            binding.bottomBarLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        binding.closeButton.visibility =
            if (isDeviceSupported() && !requireContext().isHorizontalOrientation()) View.VISIBLE else View.GONE
        // INVISIBLE keeps the toolbar's space in the layout, unlike the GONE used for the divider.
        binding.toolbar.visibility =
            if (isDeviceSupported()) View.INVISIBLE else View.VISIBLE
        binding.headerDivider.visibility =
            if (isDeviceSupported()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.toolbar.setNavigationOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        // This second assignment overrides the one above, so the market check alone decides
        // whether the header divider shows.
        binding.headerDivider.visibility = if (MarketUtils.isRsnMarket()) View.GONE else View.VISIBLE

        // Disable the soft keyboard for the search field
        binding.searchBar.searchView.inputType = InputType.TYPE_NULL

        binding.appSettings.setOnClickListener(DiscoverNavClickListener(this, 0))

        binding.customizeAlerts.setOnClickListener(DiscoverNavClickListener(this, 1))

        // Request focus on the first child once the view is laid out
        view.post { (view as? ViewGroup)?.getChildAt(0)?.requestFocus() }
        binding.searchBar.searchView.onFocusChangeListener =
            View.OnFocusChangeListener { _, gotFocus ->
                if (gotFocus) {
                    // This runs only when gotFocus is true, so it always sets loading to true.
                    viewModel.setLoading(gotFocus)
                    // The field takes no typing here: it opens the search screen, where the query is typed
                    viewModel.setQuery(binding.searchBar.searchView.text.toString())
                }
            }
        // Bound to viewLifecycleOwner, the observer stops when the view is destroyed and is added
        // again on the next onViewCreated.
        viewModel.query
            .observe(viewLifecycleOwner, queryObserver)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work for an older config when a newer one arrives; a null
            // config leaves the lists unchanged.
            dataStore.configFlow.collectLatest {
                launch(Dispatchers.Main) {
                    it?.let { setupRecyclerViews() }
                }
            }
        }

        // The nav controller is looked up once here and captured by the back callback below.
        val navController = requireActivity().findNavController(R.id.fragmentHomeContainer)
        // The callback is tied to the view lifecycle. If the earlier focus was not held, back pops
        // the stack. If it was, back ends loading and clears the field's focus and does not
        // navigate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!viewModel.isPreviousFocused()) {
                navController.popBackStack()
            } else {
                viewModel.setLoading(false)
                binding.searchBar.searchView.clearFocus()
            }
        }
    }
}
