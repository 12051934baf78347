package com.cylara.news.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylara.news.network.model.NewsFeedItem

/**
 * Pages the search results for one query. The first key is the query itself; later keys are the
 * feed's nextPage paths. The first page tells the screen when loading ends and whether anything
 * was found.
 */
class NewsPagingSource(
    private val repository: NewsRepository,
    private val query: String,
    private val progressLoading: MutableLiveData<Boolean>,
    private val noDataFound: MutableLiveData<Boolean>
) : PagingSource<String, NewsFeedItem>() {

    /**
     * Every refresh restarts from the first page, whatever page was in view.
     */
    override fun getRefreshKey(state: PagingState<String, NewsFeedItem>): String = query

    override suspend fun load(params: LoadParams<String>): LoadResult<String, NewsFeedItem> {
        // The first page is recognised only by its key matching the query. Later keys are nextPage
        // paths.
        val firstPage = params.key == query
        if (firstPage) progressLoading.postValue(true)
        return try {
            val data = repository.searchNews(query, if (firstPage) null else params.key).data
            if (firstPage) noDataFound.postValue(data?.items.isNullOrEmpty())
            LoadResult.Page(
                data = data?.items?.toList() ?: emptyList(),
                prevKey = null,
                nextKey = data?.pagination?.nextPage?.ifEmpty { null }
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        } finally {
            // Progress is cleared in finally, so a failed first load also ends the loading state.
            if (firstPage) progressLoading.postValue(false)
        }
    }
}
