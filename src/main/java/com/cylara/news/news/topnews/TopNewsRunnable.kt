/*
 * Serves as the scheduled job for both the top news view model and the fragment, picking its work
 * from type. With FETCH_BREAKING_CONTENT the target must be a TopNewsViewModel. It loads breaking
 * items on the IO dispatcher and publishes Loading and then Success or Error to
 * breakingItemsResult. It then reposts the view model's runnable on its handler, so the fetch
 * repeats. With any other type the target must be a TopNewsFragment, and the feed is scrolled to
 * the top when item 0 is fully visible.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.topnews.TopNewsViewModel.Companion.DEFAULT_CONTINUE_COVERAGE_REFRESH_INTERVAL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TopNewsRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            FETCH_BREAKING_CONTENT -> {
                val viewModel = target as TopNewsViewModel
                // The view model's handler starts this on the main thread, so the network call is
                // moved to IO, and results use postValue because setValue is only allowed on the
                // main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.breakingItemsResult.postValue(ApiResult.Loading)
                    val config = viewModel.configUtils
                    if (!config.isConfigLoaded()) {
                        viewModel.breakingItemsResult.postValue(ApiResult.Error(IllegalStateException("Breaking Items: Config is not initialized"), null))
                        // Even without config the fetch is rescheduled, so it retries after 60000
                        // ms instead of stopping for good.
                        viewModel.handler.removeCallbacks(viewModel.inAppMessagesRunnable)
                        viewModel.handler.postDelayed(viewModel.inAppMessagesRunnable, DEFAULT_CONTINUE_COVERAGE_REFRESH_INTERVAL.toLong())
                        return@launch
                    }
                    val breakingItemsEndPoint: String =
                        config.getConfig().configurations?.endpoints?.breaking.orEmpty()
                    var updateDelay = DEFAULT_CONTINUE_COVERAGE_REFRESH_INTERVAL.toLong()
                    val contentList: ApiResult<*> = viewModel.newsRepository.getInAppMessages(breakingItemsEndPoint)
                    var lastUpdateTime = 0L
                    if (contentList is ApiResult.Success<*>) {
                        lastUpdateTime = System.currentTimeMillis()
                        Timber.d("Breaking last update : ${lastUpdateTime}")
                        val contentModelList =
                            viewModel.articleMapper.mapFeedData((contentList.data as NewsFeed).data)

                        viewModel.breakingItemsResult.postValue(ApiResult.Success(contentModelList))
                    } else if (contentList is ApiResult.Error) {
                        viewModel.breakingItemsResult.postValue(contentList)
                    }
                    // Before any success lastUpdateTime stays 0, so this logs just the delay, for
                    // example 60000.
                    Timber.d("Breaking next update : ${lastUpdateTime + updateDelay}")
                    // Removing before posting keeps at most one pending fetch queued on the
                    // handler.
                    viewModel.handler.removeCallbacks(viewModel.inAppMessagesRunnable)
                    viewModel.handler.postDelayed(viewModel.inAppMessagesRunnable, updateDelay)
                }
            }
            else -> {
                val fragment = target as TopNewsFragment
                if (fragment.isFragmentActive()) {
                    try {
                        // A null binding or an unexpected layout manager throws here, and the
                        // catch below logs it instead of crashing.
                        val layoutManager =
                            fragment.binding!!.topNewsList.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition: Int =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Only a feed already showing item 0 in full is scrolled, so a user who
                        // has scrolled further down keeps their place.
                        if (firstVisibleItemPosition == 0) {
                            fragment.binding!!.topNewsList.scrollToPosition(0)
                        }
                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    companion object {
        const val FETCH_BREAKING_CONTENT = 0
        const val UPDATE_SCROLL_POSITION = 1
    }
}
