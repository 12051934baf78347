package com.cylara.news.news

import android.app.Application
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Search: the server's results for a query, paged and mapped into cards by the search view model. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class SearchTest {

    @Test
    fun searchShowsTheMatchingStories() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val viewModel = SearchViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils, ArticleMapper(TestApp.context))
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<ListItemModel>() {
                override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel) = oldItem === newItem
                override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            }
        )
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.getSearchNews("bridge").collectLatest { differ.submitData(it) } }
        TestApp.waitFor { differ.itemCount > 0 && viewModel.loading.value == false }
        scope.cancel()

        val titles = differ.snapshot().items.filterIsInstance<Article>().map { it.title }
        assertTrue("Mill Street Bridge reopens after two years of repairs" in titles)
        assertFalse("Council approves longer hours for the Alder Falls library" in titles)
    }
}
