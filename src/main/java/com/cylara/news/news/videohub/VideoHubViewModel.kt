/*
 * Holds the activity-scoped video hub state: the feed result stream, the ad downloader, and the
 * Meta, pause time and refresh flag that the fragment reads and writes. getTopVideos fetches on
 * the IO dispatcher, posts Loading, then posts either the mapped list or an error.
 */
package com.cylara.news.news.videohub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class VideoHubViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: IArticleMapper
) : ViewModel() {

    val topVideosLiveData = MutableLiveData<ApiResult<List<ListItemModel>>>()
    val googleAdDownloader = GoogleAdDownloader()
    var latestMeta: Meta? = null
    var lastPauseTime: Long = 0
    var isRefreshing: Boolean = false

    fun getTopVideos(item: TopNavItem?) {
        // Runs off the main thread, which is why it uses postValue. LiveData may merge posts made
        // before the main thread runs, so observers can miss Loading.
        viewModelScope.launch(Dispatchers.IO) {
            topVideosLiveData.postValue(ApiResult.Loading)
            // A null nav item fetches with an empty endpoint, which is also passed to the mapper
            // as tagPath.
            val endpoint = item?.getEndpoint() ?: ""
            when (val result = newsRepository.getTopVideo(endpoint)) {
                is ApiResult.Success -> {
                    val newsFeed = result.data as NewsFeed
                    // Set before the list is posted. Null feed data leaves latestMeta null, and
                    // sendAnalytics then reports nothing.
                    latestMeta = newsFeed.data?.meta
                    topVideosLiveData.postValue(ApiResult.Success(articleMapper.mapData(newsFeed.data, item?.getTitle(), endpoint)))
                }

                else -> {
                    // Any result other than success is posted as an ApiResult.Error.
                    topVideosLiveData.postValue(result as ApiResult.Error)
                }
            }
        }
    }
}
