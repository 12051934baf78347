package com.cylara.news.news.discover.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.config.Hamburger
import com.cylara.news.news.ui.model.SearchResultsHeader
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.NavigationMenu
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

@HiltViewModel
class SearchViewModel @Inject constructor(
    val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Whether the search field last had focus (focus sets loading). */
    fun isPreviousFocused() = loading.value == true

    var isSearchActive = false
    val query = MutableLiveData<String>()
    fun setQuery(value: String) {
        query.value = value
    }

    val items = MutableLiveData<List<RecentSearch>>()
    fun setItems(value: List<RecentSearch>) {
        items.value = value
    }

    val pageInfo = MutableLiveData<Pair<Meta?, Pagination?>>()
    private val noDataFound = MutableLiveData<Boolean>()
    /** Whether the first page of a search is loading (loading itself opens and closes the search sheet). */
    private val searching = MutableLiveData<Boolean>()

    /** The paged results for query as list models, the results-count header first. */
    fun getSearchNews(query: String): Flow<PagingData<ListItemModel>> {
        val pages = newsRepository.getNewsPager(query, searching, noDataFound).flow
        val headerShown = Ref.BooleanRef()
        return flow { pages.collect(SearchNewsCollector(this, this@SearchViewModel, query, headerShown)) }
    }

    /**
     * Maps each paged NewsFeedItem into list models and prepends one results-count header, then
     * forwards the page to the wrapped collector.
     */
    class SearchNewsCollector<T>(
        private val collector: FlowCollector<PagingData<ListItemModel>>,
        private val viewModel: SearchViewModel,
        private val query: String,
        private val headerShown: Ref.BooleanRef
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The unchecked cast assumes every upstream value is PagingData<NewsFeedItem>; any
            // other type fails here at runtime.
            val mappedData = (value as PagingData<NewsFeedItem>).flatMap { item ->
                val itemList =
                    viewModel.articleMapper.mapNewsFeedItem(item, meta = viewModel.pageInfo.value?.first, tagPath = query)

                // Total comes from the latest pageInfo; while it is null no header is added and
                // the next item tries again.
                val total = viewModel.pageInfo.value?.second?.total

                viewModel.pageInfo.value?.first

                // show count-header here
                if (!headerShown.element && total != null) {
                    itemList.add(0, SearchResultsHeader(total))
                    headerShown.element = true
                }

                itemList
            }
            collector.emit(mappedData)
        }
    }

    companion object {
        /**
         * Recursively converts a menu entry; only the top level is a menu row (hasSubmenu, the row
         * with the expand arrow when it has children), every child is a plain row, and all entries
         * start collapsed. The entry's app link (uri) is the link the menu prefers to its url.
         */
        fun toNavigationMenu(item: Hamburger, isFromDashboard: Boolean): NavigationMenu {
            val title = item.title
            val url = item.url
            val iconUrl = item.uri
            // A null children list stays null rather than becoming empty.
            val children = item.children?.mapTo(ArrayList()) { toNavigationMenu(it, false) }
            return NavigationMenu().also {
                it.title = title
                it.url = url
                it.iconUrl = iconUrl
                it.children = children
                it.hasSubmenu = isFromDashboard
                it.selected = false
            }
        }

        /**
         * Entries converted here are marked as dashboard items.
         */
        fun ArrayList<Hamburger>.toNavigationMenus() = mapTo(ArrayList()) { toNavigationMenu(it, true) }
    }

}
