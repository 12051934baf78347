/*
 * Holds the section screen's shared state and builds its paged feed. getSectionNews wraps the
 * repository pager for a URL in a cold flow. Each page is routed through SectionNewsCollector,
 * which reads metaData for every item and may append headers to sectionItems. isLeagueMode and
 * isRefreshing are plain fields that callers set before the collector and the tab handlers read
 * them.
 */
package com.cylara.news.news.section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Pagination
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@HiltViewModel
class SectionViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val articleMapper: IArticleMapper
) : ViewModel() {

    var isRefreshing: Boolean = false
    var isLeagueMode: Boolean = false
    @Inject
    lateinit var configUtils: ConfigUtils
    /**
     * Starts as an empty list, which the !! reads elsewhere depend on. Callers mutate it in place
     * and then reassign it to notify observers.
     */
    val sectionItems = MutableLiveData<ArrayList<ListItemModel>>(arrayListOf())
    val metaData = MutableLiveData<Pair<Meta?, Pagination?>>()
    val loadState = MutableLiveData<LoadState>()

    /** The section feed's pages as cards, mapped by SectionNewsCollector; the first page posts its meta. */
    fun getSectionNews(url: String): Flow<PagingData<ListItemModel>> =
        flow { newsRepository.getFeedPager(url, metaData).flow.collect(SectionNewsCollector(this, this@SectionViewModel, url)) }

}
