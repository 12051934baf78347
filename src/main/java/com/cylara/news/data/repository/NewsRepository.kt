/*
 * Fetches news feeds, search pages and deep links from the API service, caching each result. Feeds
 * whose data reads as a NewsFeed go into the shared in-memory cache under a key taken from the
 * request. Feeds with meta first get the response's context copied into that meta. Resolved deep
 * links are kept in a separate cache keyed by URL. The pager methods hand their factories a fresh
 * paging source each time paging starts over.
 */
package com.cylara.news.data.repository

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NewsFeedPagingSource
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.api.BaseResponse
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.Deeplink
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Pagination
import com.cylara.news.network.model.config.TopNavItem

/**
 * The injected cache is also given to NewsFeedPagingSource in getFeedPager, so feeds stored here
 * and feed pages share one key space.
 */
class NewsRepository(
    private val apiClient: ApiClient,
    private val inMemoryCache: InMemoryCache<String, NewsFeed>,
    private val configUtils: ConfigUtils
    ) {

    // Cache for resolved deep links; entries are only added through put
    private val branchResolveMemoryCache = object : InMemoryCache<String, Deeplink>() {
        override fun update(key: String, value: Deeplink) {
            TODO("Just use put")
        }
    }

    /** The app's own link (content, section, tab) a web link stands for, as the server resolves it; kept per link. */
    suspend fun resolveDeeplink(url: String): ApiResult<Deeplink> =
        branchResolveMemoryCache.get(url)?.let { ApiResult.Success(it) }
            ?: apiClient.getApiService().resolveDeeplink(url).also { result ->
                result.dataOrNull()?.let { branchResolveMemoryCache.put(url, it) }
            }

    /**
     * Fetches the nav item's endpoint and caches the feed under that endpoint, or under an empty
     * key when the endpoint is null, so all such items share one entry.
     */
    suspend fun getTopNews(navItem: TopNavItem) : ApiResult<*> {
        return apiClient.getApiService().fetchNewsFeedAtPath(navItem.getEndpoint()).let {
            // The same result is read as a NewsFeed and as a BaseResponse; context is copied only
            // when meta exists, and a missing context becomes an empty string.
            if( it.dataOrNull<NewsFeed>()?.data?.meta != null )
                it.dataOrNull<NewsFeed>()?.data?.meta?.context =
                    it.dataOrNull<BaseResponse>()?.context?:""
            it.dataOrNull<NewsFeed>()?.let { feed ->
                inMemoryCache.put(navItem.getEndpoint()?:"", feed)
            }
            // The result goes back unchanged, failures included; the cache only receives results
            // whose data reads as a NewsFeed.
            return@let it
        }
    }

    /**
     * Uses the no-cache fetch, yet still stores the feed in the in-memory cache under the raw
     * endpoint.
     */
    suspend fun getTopVideo(endpoint: String) : ApiResult<*> {
        return apiClient.getApiService().fetchNoCacheNewsFeed(endpoint).let {
            if( it.dataOrNull<NewsFeed>()?.data?.meta != null )
                it.dataOrNull<NewsFeed>()?.data?.meta?.context =
                    it.dataOrNull<BaseResponse>()?.context?:""

            it.dataOrNull<NewsFeed>()?.let { feed ->
                inMemoryCache.put(endpoint, feed)
            }
            return@let it
        }
    }

    suspend fun downloadContent(urlFormat: String, slug: String, endpoint: String?) : ApiResult<*> {
        // urlFormat is filled with slug, e.g. "state/%s" with slug "ny" gives "state/ny"; endpoint
        // is passed along as a separate argument.
        return apiClient.getApiService().fetchNewsFeedByState(String.format(urlFormat, slug), endpoint).let {
            if( it.dataOrNull<NewsFeed>()?.data?.meta != null )
                it.dataOrNull<NewsFeed>()?.data?.meta?.context =
                    it.dataOrNull<BaseResponse>()?.context?:""
            // Keyed by urlFormat rather than the filled URL, so every slug shares one entry and
            // the latest download replaces it.
            it.dataOrNull<NewsFeed>()?.let { feed ->
                inMemoryCache.put(urlFormat, feed)
            }
            return@let it
        }
    }

    suspend fun getInAppMessages(url: String) : ApiResult<*> {
        // Unlike the feed methods above, this one leaves meta's context untouched and caches under
        // the full URL.
        return apiClient.getApiService().fetchNewsFeedAtEndpoint(url).let {
            it.dataOrNull<NewsFeed>()?.let { feed ->
                inMemoryCache.put(url, feed)
            }
            return@let it
        }
    }

    // Pager over the news feed for the given query
    fun getNewsPager(
        query: String,
        progressLoading: MutableLiveData<Boolean>,
        noDataFound: MutableLiveData<Boolean>
    ) =
        Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                enablePlaceholders = false
            ),
            initialKey = query,
            pagingSourceFactory={NewsPagingSource(this, query, progressLoading, noDataFound )}
        )

    /** Pager over a paged news feed (the latest news or videos, a section) from its endpoint, each page cached; the first page's meta goes to [meta]. */
    fun getFeedPager(endpoint: String, meta: MutableLiveData<Pair<Meta?, Pagination?>>? = null) = Pager(
        config = PagingConfig(pageSize = 30, prefetchDistance = 10, enablePlaceholders = false),
        initialKey = endpoint,
        pagingSourceFactory = { NewsFeedPagingSource(apiClient.baseUrl, endpoint, apiClient.getApiService(), inMemoryCache, meta, null) }
    )

    /** A page of search results: the config's search endpoint filled with the query, or a later page's path. */
    suspend fun searchNews(query: String, nextPage: String?): NewsFeed = apiClient.getApiService().fetchNewsFeed(
        apiClient.baseUrl + (nextPage ?: String.format(configUtils.getConfig().configurations?.endpoints?.search.orEmpty(), Uri.encode(query)))
    )

    suspend fun getNewsWidgetFeed(url: String) : ApiResult<*> {
        // Caches the section feed under its URL without touching meta; the result is returned as
        // received.
        return apiClient.getApiService().fetchNewsFeedSection(url).let {
            it.dataOrNull<NewsFeed>()?.let { feed ->
                inMemoryCache.put(url, feed)
            }
            return@let it
        }
    }
}
