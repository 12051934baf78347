package com.cylara.news.news.section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.model.Meta
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SectionViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val articleMapper: IArticleMapper
) : ViewModel() {

    /**
     * Both flags are set from outside; isLeagueMode decides whether section headers come from the
     * feed or from team navigation.
     */
    var isRefreshing: Boolean = false
    var isLeagueMode: Boolean = false
    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configUtils: ConfigUtils
    /**
     * Starts as an empty list so callers can use value!! and change the same list in place.
     */
    val sectionItems = MutableLiveData<ArrayList<ListItemModel>>(arrayListOf())
    val metaData = MutableLiveData<Pair<Meta?, Any?>>()
    val loadState = MutableLiveData<Any?>()

}
