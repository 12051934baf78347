/*
 * Loads the lead content of one article into LiveData and derives its first video from it.
 * downloadContent posts Loading, reads the content endpoint from config, then posts the repository
 * result. articleContent and leadVideo both follow that single backing value, so observers see
 * each state in order.
 */
package com.cylara.news.news.detail.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Video
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    val urlHelper: UrlHelper,
    val preferenceStorage: PreferenceStorage,
    private val newsRepository: NewsRepository,
    private val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper,
) : ViewModel() {

    /**
     * Written only from downloadContent in the view model's main-thread scope; outside code sees
     * the read-only articleContent.
     */
    private val articleContentLiveData: MutableLiveData<ApiResult<NewsFeed>> =
        MutableLiveData()

    val articleContent: LiveData<ApiResult<NewsFeed>> = articleContentLiveData

    // The lead video is the first video of the downloaded lead content.
    val leadVideo: LiveData<Video?> = articleContentLiveData.map { result ->
        result.dataOrNull()?.data?.items?.filterIsInstance<Video>()?.firstOrNull()
    }

    // Set once the user has closed the watch and read bar, so scrolling does not bring it back.
    var closedPerUser = false

    var contentLoaded = false

    fun downloadContent(contentId: String) {
        viewModelScope.launch {
            articleContentLiveData.value = ApiResult.Loading
            // A null anywhere in the config chain leaves an empty endpoint, which is still handed
            // to the repository.
            val htmlContentUrl = configUtils.getConfig().configurations?.endpoints?.content ?: ""

            // The result is cast without a check, so the repository has to return an ApiResult
            // holding a NewsFeed here.
            articleContentLiveData.value =
                newsRepository.downloadContent(htmlContentUrl, contentId, "lead") as ApiResult<NewsFeed>
        }
    }
}
