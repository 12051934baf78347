/*
 * Pages the latest feed through NewsFeedPagingSource and checks that pages come in forward order.
 * A refresh is then followed by an append. The shared NewsFeedCache gets an entry under the feed
 * key on refresh. Each append adds to that same entry, so the cached item count tracks every page
 * loaded.
 */
package com.cylara.news.network

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class NewsFeedPagingSourceTest {

    @Test
    fun latestFeedIsPagedForward() {
        val api = TestApp.apiClient()
        val cache = NewsFeedCache.instance
        val key = "apps/mobile/v14/feeds/latest"
        // The feed path is both the cache key and the first load key. The two trailing nulls are
        // left unset in this test.
        val source = NewsFeedPagingSource(TestApp.baseUrl, key, api.getApiService(), cache, null, null)

        // Refresh starts from the feed key, asking for 20 items with no placeholders.
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(key, 20, false)) }
            as PagingSource.LoadResult.Page<String, NewsFeedItem>
        assertTrue(first.data.isNotEmpty())
        assertTrue((first.data.first { it is Post } as Post).flagged)
        assertNotNull(cache.get(key))
        // A null next key would fail here, so the stub feed must have more than one page.
        val next = first.nextKey!!

        val second = runBlocking { source.load(PagingSource.LoadParams.Append(next, 20, false)) }
            as PagingSource.LoadResult.Page<String, NewsFeedItem>
        assertTrue(second.data.isNotEmpty())
        // No item from the first page appears again on the second.
        assertTrue(second.data.none { it in first.data })
        // Example: pages of 20 and 20 items leave 40 in the cached entry, so appends add to it and
        // do not replace it.
        assertTrue(cache.get(key)!!.data!!.items.size == first.data.size + second.data.size)
    }
}
