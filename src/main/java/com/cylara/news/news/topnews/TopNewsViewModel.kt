/*
 * Holds the top news screen's state and its two data loads. getHomePage fetches top news for a
 * navigation item, keeps its page meta, and publishes mapped articles through homePageResult.
 * Breaking items are fetched by inAppMessagesRunnable, which posts to breakingItemsResult and
 * reschedules itself on handler until onCleared removes it.
 */
package com.cylara.news.news.topnews

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.topnews.TopNewsRunnable.Companion.FETCH_BREAKING_CONTENT
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TopNewsViewModel @Inject constructor(
    val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: IArticleMapper
) : ViewModel() {

    var lastUpdateTime : Long = 0
    private var isLoadingInAppMessages = false
    val homePageResult = MutableLiveData<ApiResult<*>>()
    val breakingItemsResult = MutableLiveData<ApiResult<*>>()
    var pageMeta : Meta? = null
    /**
     * Bound to the main looper, so scheduled runnables start on the main thread and must move
     * blocking work off it themselves.
     */
    val handler = Handler(Looper.getMainLooper())
    var isRefreshScheduled = false
    /** Whether the top news item in state WAR_TOP has been shown in its dialog. */
    var warTopShown = false
    // Loads the breaking items and reschedules itself on the main handler
    val inAppMessagesRunnable = TopNewsRunnable(this, FETCH_BREAKING_CONTENT)

    fun getHomePage(navItem: TopNavItem) {
        viewModelScope.launch {
            // Loading is posted before the request so observers can show progress; postValue
            // delivers on the main thread asynchronously.
            homePageResult.postValue(ApiResult.Loading)
            val result = newsRepository.getTopNews(navItem)
            if (result is ApiResult.Success<*>) {
                val data = (result.data as NewsFeed).data
                pageMeta = data?.meta
                val articles = articleMapper.mapData(
                    data = data,
                    title = navItem.getTitleString(),
                    tagPath = navItem.getEndpoint().orEmpty()
                )
                homePageResult.postValue(ApiResult.Success(articles))
            } else {
                // Every result other than Success is cast to Error and forwarded unchanged.
                homePageResult.postValue(result as ApiResult.Error)
            }
        }
    }

    override fun onCleared() {
        // Stops the repeating fetch; otherwise the main handler would keep this view model
        // referenced and keep fetching after it is cleared.
        handler.removeCallbacks(inAppMessagesRunnable)
    }

    companion object {
        /**
         * The value is in milliseconds, so 60000 means one minute between breaking-item fetches.
         */
        const val DEFAULT_CONTINUE_COVERAGE_REFRESH_INTERVAL = 60000
    }
}
