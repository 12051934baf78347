/*
 * Loads one section's feed through SectionViewModel and NewsRepository, then collects its
 * PagingData into a standalone AsyncPagingDataDiffer, with no RecyclerView involved. The section
 * URL comes from the config's section endpoint template. The collection runs on the main
 * dispatcher until the differ holds at least one item. It is then cancelled, and the differ's
 * snapshot and the view model's metadata are checked.
 */
package com.cylara.news.news

import android.app.Application
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.adapter.ArticleDiffUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.news.section.SectionViewModel
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Section page: a section's feed (the config's section endpoint) pages in as cards, and its meta names the page. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class SectionTest {

    @Test
    fun sectionPageListsItsStories() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val viewModel = SectionViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), ArticleMapper(TestApp.context))
        // The endpoint is a format template with "community" put into its one placeholder. A
        // config without sectionNews fails at the !!.
        val url = String.format(configUtils.getConfig().configurations?.endpoints?.sectionNews!!, "community")
        // The list callbacks do nothing, because the test reads only the item count and the
        // snapshot. Diffing runs on IO and results are delivered on Main.
        val differ = AsyncPagingDataDiffer(ArticleDiffUtils(), object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        }, Dispatchers.Main, Dispatchers.IO)

        // collectLatest cancels an unfinished submitData when newer PagingData arrives, so the
        // differ always follows the latest generation.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.getSectionNews(url).collectLatest { differ.submitData(it) } }
        TestApp.waitFor { differ.itemCount > 0 }
        // Cancelled before the checks so the collection stops before the differ's contents are
        // read.
        job.cancel()

        assertTrue(differ.snapshot().items.filterIsInstance<Article>().isNotEmpty())
        // The metadata arrives with the feed and carries the display name "Community", not the
        // lowercase key used in the URL.
        assertEquals("Community", viewModel.metaData.value?.first?.name)
    }
}
