/*
 * Loads one article's content feed, publishes its loading state and result through resultLiveData,
 * and builds share links on demand. downloadContent posts Loading, fetches from the configured
 * content endpoint, and passes the feed to the onFeedLoaded hook before publishing the result.
 * generateShareUrl fills shareUrlCache, so each article id gets at most one stored link.
 */
package com.cylara.news.news.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
open class ArticleDetailViewModel @Inject constructor(
  private val repository: NewsRepository,
  private val configUtils: ConfigUtils,
  private val branchDelegate: DeeplinkAssist,
  private val articleMapper: IArticleMapper,
) : ViewModel() {

  val resultLiveData = MutableLiveData<ApiResult<NewsFeed>>()

  // Share links already generated, keyed by the article's id
  val shareUrlCache = mutableMapOf<String, String>()

  fun downloadContent(contentId: String) {
    viewModelScope.launch {
      resultLiveData.value = ApiResult.Loading
      // Any missing configuration level yields an empty endpoint. An id such as "news/123"
      // requests "123", and an id without a slash is sent whole.
      val endpoint = configUtils.getConfig().configurations?.endpoints?.content.orEmpty()
      // Only the last path segment of the content id is requested
      val id = contentId.substringAfterLast("/", contentId)
      (repository.downloadContent(endpoint, id, null) as ApiResult<NewsFeed>)
        .also { onFeedLoaded(it.dataOrNull()) }
        .run(resultLiveData::setValue)
    }
  }

  /**
   * Subclass hook that runs before observers receive the result. The default does nothing.
   */
  open fun onFeedLoaded(feed: NewsFeed?) = Unit

  fun generateShareUrl(article: Article) {
    viewModelScope.launch(Dispatchers.IO) {
      // An article whose link is already cached is skipped.
      if (shareUrlCache[article.networkObjectId] != null) return@launch
      // If await throws, nothing is cached for this id.
      val url = branchDelegate.createArticleLink(article).await()
      shareUrlCache[article.networkObjectId] = url
    }
  }
}
