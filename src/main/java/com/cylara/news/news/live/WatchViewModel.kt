/*
 * Loads the watch page for a tab and publishes it through watchResult as Loading followed by
 * Success or Error. It also holds page, guide-item, video and elapsed-time state for the screen
 * that uses it.
 */
package com.cylara.news.news.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.WatchData
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class WatchViewModel @Inject constructor(
    val repository: WatchRepository,
    val configUtils: ConfigUtils
) : ViewModel() {

    /**
     * Observers get Loading first on each getWatchPage call, then the outcome.
     */
    val watchResult = MutableLiveData<ApiResult<WatchData>>()

    var pageId: String? = null

    var fastGuideItem: DefaultFastGuideItemModel? = null

    var video : Video? = null

    var elapsedTime = 0L

    /**
     * Assigning value is done inside viewModelScope, which runs on the main dispatcher, as
     * LiveData's setter requires.
     */
    fun getWatchPage(tabItem: TabBarItem) {
        viewModelScope.launch {
            val result = watchResult
            result.value = ApiResult.Loading
            with(
                repository.apiClient.getApiService().fetchWatchData(tabItem.endpoint.toString())
            ) {
                when (this) {
                    is ApiResult.Success -> {
                        // The data is rewrapped in a fresh Success so that it fits the
                        // ApiResult<WatchData> type of watchResult.
                        result.value = ApiResult.Success(data)
                    }

                    else -> {
                        // Assumes every result that is not a Success is an Error, since the cast
                        // throws for any other case.
                        result.value = this as ApiResult.Error
                    }
                }
            }
        }
    }
}
