/*
 * Supplies the latest news and latest videos feeds as paged list models. Each feed wraps the
 * repository's pager flow in a new flow and collects it through a collector, which maps every item
 * before re-emitting the page. The view model also holds the per-feed state that those collectors
 * and transforms read and write while pages stream through. This state is a header and a meta
 * LiveData for each feed.
 */
package com.cylara.news.news.latest

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Pagination
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LatestViewModel @Inject constructor(
        val newsRepository: NewsRepository,
        val configUtils   : ConfigUtils,
        val articleMapper : IArticleMapper
) : ViewModel() {

    var newsTimestamp   : Long   = 0
    var videoTimestamp  : Long   = 0

    var newsLoaded      : Boolean = false
    var videoLoaded     : Boolean = false

    /**
     * NewsItemTransform overwrites this whenever a Header item passes through. Every item mapped
     * after that is grouped under the most recent header, across page boundaries. The value is
     * kept until the view model is cleared.
     */
    var newsHeader      : Header? = null
    var videoHeader     : Header? = null

    /**
     * This is passed to the repository's pager. NewsItemTransform reads its first element at
     * mapping time, so a missing value or a null Meta maps items with null meta.
     */
    val newsMetaLiveData  = MutableLiveData<Pair<Meta?, Pagination?>>()
    val videoMetaLiveData = MutableLiveData<Pair<Meta?, Pagination?>>()

    /** The latest news feed's pages as cards, mapped by NewsCollector. */
    fun getLatestNews(endpoint: String): Flow<PagingData<ListItemModel>> =
        flow { newsRepository.getFeedPager(endpoint, newsMetaLiveData).flow.collect(NewsCollector(this, this@LatestViewModel, endpoint)) }

    /** The latest videos feed's pages as cards, mapped by VideoCollector. */
    fun getLatestVideos(endpoint: String): Flow<PagingData<ListItemModel>> =
        flow { newsRepository.getFeedPager(endpoint, videoMetaLiveData).flow.collect(VideoCollector(this, this@LatestViewModel, endpoint)) }

}
