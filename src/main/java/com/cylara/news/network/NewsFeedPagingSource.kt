/*
 * Loads news feed items for Paging by fetching the base URL followed by the page key, then handing
 * back a page whose next key is the response's next page. Before the page is returned, a first
 * page gets its first post flagged, every page is written to the shared in-memory cache under one
 * cache key, and the first page's meta, pagination and navigation are published to the optional
 * LiveData holders. A response carrying the refresh error ends paging with an empty page. Any
 * exception becomes a load error instead of escaping.
 */
package com.cylara.news.network

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylara.news.network.api.NbcApiService
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.Post
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class NewsFeedPagingSource(
    private val baseUrl: String,
    private val cacheKey: String,
    private val apiService: NbcApiService,
    private val inMemoryCache: InMemoryCache<String, NewsFeed>,
    private val paginationLiveData: MutableLiveData<Pair<Meta?, Pagination?>>?,
    private val dataLiveData: MutableLiveData<Any>?
) : PagingSource<String, NewsFeedItem>() {

    /**
     * Every refresh restarts from cacheKey, which load then appends to baseUrl as the endpoint, so
     * cacheKey must be a usable path as well as the cache key.
     */
    override fun getRefreshKey(state: PagingState<String, NewsFeedItem>): String = cacheKey

    override suspend fun load(params: LoadParams<String>): LoadResult<String, NewsFeedItem> {
        val endPoint = params.key
        val url = "$baseUrl$endPoint"
        return try {
            val newsFeed = apiService.fetchNewsFeed(url)
            // Copies the top-level context into the meta so readers of the meta see it; a missing
            // context is stored as an empty string.
            newsFeed.data?.meta?.context = newsFeed.context ?: ""
            // Flagging happens before caching, so the cached first page already holds the flagged
            // post.
            updateFirstPost(newsFeed)
            cacheFeed(newsFeed)
            val responseData = newsFeed.data
            // The match is case-sensitive, and the feed has already been cached by this point; the
            // empty page with a null next key stops further loads.
            if (responseData?.error?.code.equals("refresh_required", ignoreCase = false)) {
                LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            } else {
                // Only page 1 publishes meta, pagination and navigation, so later pages never
                // overwrite the first page's values.
                if (isFirstPage(newsFeed)) {
                    paginationLiveData?.let {
                        // Set before the page is handed on, so the transforms that map this page's
                        // items read its meta (a post would land after them).
                        withContext(Dispatchers.Main.immediate) { it.value = Pair(responseData?.meta, responseData?.pagination) }
                    }
                    // postValue is asynchronous, so navigation may arrive after the page has been
                    // delivered.
                    dataLiveData?.let {
                        it.postValue(responseData?.navigation)
                    }
                }
                LoadResult.Page(
                    data = responseData?.items?.toList() ?: emptyList(),
                    prevKey = null, // Only paging forward.
                    nextKey = if (responseData?.pagination?.nextPage.isNullOrEmpty()) null else responseData?.pagination?.nextPage
                )
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Page 1 goes through put; every other page goes through the cache's store, under the same
     * cacheKey.
     */
    private fun cacheFeed(newsFeed: NewsFeed) {
        if (isFirstPage(newsFeed)) inMemoryCache.put(cacheKey, newsFeed)
        else inMemoryCache.store(cacheKey, newsFeed)
    }

    companion object {
        /**
         * A page is first only when its number is exactly 1, so a missing pagination or page
         * counts as not first.
         */
        private fun isFirstPage(newsFeed: NewsFeed) =
            newsFeed.data?.pagination?.page == 1

        private fun updateFirstPost(newsFeed: NewsFeed) {
            if (isFirstPage(newsFeed)) {
                // Picks the first item that is a Post or a Post subclass, skipping earlier items
                // of other types.
                newsFeed.data?.items?.filterIsInstance<Post>()?.firstOrNull()?.let {
                    it.flagged = true
                }
            }
        }
    }
}
