/*
 * Runs the news search screen: a search bar, a paged result feed with a shimmer while it loads,
 * and a list of recent searches. Results flow from the view model into resultAdapter, and the
 * adapter's refresh state decides whether the list or the shimmer is visible. Recent searches are
 * read from and written to the DAO on Dispatchers.IO, then pushed to the shared view model on the
 * main thread. Focus, editor actions, the close icon, load states and the view model's query are
 * handed to helper objects that receive this fragment.
 */
package com.cylara.news.news.discover.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.RecentSearchDao
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.extension.isDarkMode
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import com.cylara.news.news.ArticleItemDecoration
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SearchNewsFragment : Hilt_SearchNewsFragment<FragmentSearchNewsBinding>(FragmentSearchNewsBinding::inflate) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Scoped to the activity, so the query, loading flag and recent items outlive this view and
     * are shared with anything else in that activity using SearchViewModel.
     */
    val viewModel: SearchViewModel by activityViewModels()
    /**
     * Obtained when the fragment is constructed; every read and insert through it below runs on
     * Dispatchers.IO.
     */
    private val recentSearchDao: RecentSearchDao = NbcRoomDatabase.getInstance().getRecentSearchDao()
    /**
     * The adapter comes from a SearchNewsHandler with code 1 tied to this fragment's lifecycle;
     * resultAdapter casts whatever value it yields to PagedNewsFeedAdapter.
     */
    private val resultAdapterDelegate = LifecycleAwareLazy(this, SearchNewsHandler(this, 1))
    val resultAdapter: PagedNewsFeedAdapter
        get() = resultAdapterDelegate.value as PagedNewsFeedAdapter

    /**
     * Recolours the screen only when MarketUtils.isRsnMarket() is true; otherwise the views keep
     * their layout colours. onViewCreated passes false, so there the light branch gives
     * primaryDark text, a grey10 background and a grey8 bar tint.
     */
    fun applyThemeColors(isDark: Boolean) {
        if (MarketUtils.isRsnMarket()) {

            val gray8 = R.color.grey8
            val gray10 = R.color.grey10
            val darkBlue = R.color.primaryDark

            val context = binding.root.context

            val colorPrimary: Int
            val searchBackground: Int
            val linkIconColor: Int

            // With isDark true the colours also follow the context's own dark mode: in dark mode
            // they are primaryDark, grey10 and grey8, the same as the light branch; otherwise
            // primaryLight text on a white background with a white bar tint.
            if (isDark) {
                colorPrimary = resources.getColor(
                    if (context.isDarkMode()) R.color.primaryDark else R.color.primaryLight,
                    null,
                )
                searchBackground =
                    resources.getColor(
                        if (context.isDarkMode())
                            R.color.grey10
                        else android.R.color.white,
                        null,
                    )
                linkIconColor =
                    resources.getColor(
                        if (context.isDarkMode()) R.color.grey8 else android.R.color.white,
                        null,
                    )

            } else {
                colorPrimary = resources.getColor(darkBlue, null)
                linkIconColor = resources.getColor(gray8, null)
                searchBackground = resources.getColor(gray10, null)
            }

            // The close icon tint is resolved against the Discover theme rather than the
            // fragment's own theme.
            val iconColorLink =
                resources.getColor(
                    R.color.iconColorLink,
                    ContextThemeWrapper(this.context, R.style.AppTheme_Discover).theme,
                )

            // Update view colors
            binding.root.setBackgroundColor(searchBackground)
            // linkIconColor is applied as the search bar's background tint.
            binding.searchBar.root.backgroundTintList = ColorStateList.valueOf(linkIconColor)
            binding.searchBar.closeIcon.imageTintList = ColorStateList.valueOf(iconColorLink)
            binding.searchBar.searchView.setTextColor(colorPrimary)

            binding.searchBar.root.invalidate()
        }
    }

    override fun onDestroyView() {
        // resultAdapter is held by the fragment and outlives the view, so it is detached before
        // the view goes; otherwise the old RecyclerView would stay registered with it.
        binding.contentView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val articleItemMargin = resources.getDimensionPixelSize(R.dimen.article_card_margin)

        // Result feed setup
        val loadStateAdapter = PagedNewsFeedLoadStateAdapter(this.resultAdapter::retry)
        // The footer shows the append load state, and its retry goes back to resultAdapter.
        val combinedAdapter = this.resultAdapter.withLoadStateFooter(loadStateAdapter)
        binding.contentView.run {
            adapter = combinedAdapter
            addItemDecoration(ArticleItemDecoration(requireContext(), articleItemMargin))
        }

        this.resultAdapter.apply {
            addLoadStateListener {
                // A new SearchNewsHandler with code 2 is built for every load state change and
                // given that state.
                SearchNewsHandler(this@SearchNewsFragment, 2)(it)
            }
        }

        applyThemeColors(false)

        // Recent search feed setup
        val recentSearchAdapter = RecentSearchAdapter(viewModel)
        binding.recentSearchList.adapter = recentSearchAdapter

        // Recent search items are observed only while this view exists.
        this.viewModel.items.observe(
            viewLifecycleOwner,
            RecentSearchListObserver(this, recentSearchAdapter),
        )

        viewLifecycleOwner.lifecycleScope.launch {
            resultAdapter.loadStateFlow.collectLatest {
                // Only the source refresh state is checked, so appending pages never toggles the
                // shimmer. For example, a new search starts a refresh: Loading hides the list and
                // shows the shimmer, and the following NotLoading shows the list again.
                when (it.source.refresh) {
                    is LoadState.NotLoading -> {
                        binding.contentView.visibility = View.VISIBLE
                        binding.shimmerView.hide()
                    }

                    LoadState.Loading -> {
                        binding.contentView.visibility = View.GONE
                        binding.shimmerView.show()
                    }

                    is LoadState.Error -> {
                        // On error only the shimmer is hidden; the list stays gone, as Loading
                        // left it.
                        binding.shimmerView.hide()
                    }
                }
            }
        }

        binding.searchBar.apply {
            searchView.onFocusChangeListener = SearchFocusListener(binding, this@SearchNewsFragment)
            searchView.setOnEditorActionListener(SearchEditorActionListener(this@SearchNewsFragment))
            searchView.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        if (s.isNullOrEmpty()) {
                            // This runs in the fragment's lifecycle scope rather than the view's,
                            // so the read and the view model update can finish after the view is
                            // destroyed.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val data = recentSearchDao.getAll()
                                withContext(Dispatchers.Main) {
                                    // An empty table leaves the current items in place, unlike
                                    // showRecentSearch, which sets whatever it reads.
                                    if (data.isNotEmpty()) {
                                        viewModel.setItems(data)
                                    }
                                }
                            }

                            // Show recent search items by taking away paging search
                            // results feed
                            binding.contentView.visibility = View.GONE
                        } else {
                            // Hide both views while a query is being typed
                            binding.errorGroup.visibility = View.GONE
                            binding.contentView.visibility = View.GONE
                        }
                    }
                },
            )
            closeIcon.setOnClickListener(ClearSearchClickListener(this@SearchNewsFragment))
        }

        // After the view is recreated, the field takes focus again only if the view model still
        // reports a load in progress.
        if (viewModel.loading.value == true) {
            binding.searchBar.searchView.requestFocus()
        } else {
            binding.searchBar.searchView.clearFocus()
        }

        viewModel.query.observe(viewLifecycleOwner) {
            // Each query value, including the current one delivered when observation starts, goes
            // to a new SearchNewsHandler with code 0.
            SearchNewsHandler(this@SearchNewsFragment, 0)(it)
        }
    }

    /**
     * Holds the only search allowed to collect results at a time; see getSearchData.
     */
    private var searchJob: Job? = null

    /** Listener of the result cards: opens the tapped story. */
    fun resultAdapterListener(): NewsFeedAdapter.OnItemClickListener = ResultItemClickListener(this)

    /** Loads the results for the query into the result feed, replacing a search still running. */
    fun getSearchData(query: String) {
        // Cancelling first stops the previous query's collector, so its pages can't be submitted
        // after the new query's. The job runs in the view's lifecycle scope and ends with the
        // view.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch { GetSearchDataAction(this@SearchNewsFragment, query)() }
    }

    /** Keeps the query in the recent searches, then searches for it. */
    fun storeAndPerformSearch(search: RecentSearch) {
        // The insert is not awaited, so the search starts at once while the entry is being saved.
        lifecycleScope.launch(Dispatchers.IO) { recentSearchDao.insert(search) }
        getSearchData(search.text)
    }

    /** Empties the result feed, then runs the given action. */
    fun clearSearchResults(then: () -> Any?) {
        // The feed is emptied before then runs, and then's result is discarded.
        ClearSearchResultsAction(this) { then() }()
    }

    /** Shows the stored recent searches. */
    fun showRecentSearch() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data = recentSearchDao.getAll()
            withContext(Dispatchers.Main) { viewModel.setItems(data) }
        }
    }

    companion object
}
