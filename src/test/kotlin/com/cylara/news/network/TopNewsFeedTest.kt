/*
 * Robolectric tests of the news feed against the stub API. The first top-nav tab's feed is
 * fetched, kept in the shared cache under its endpoint and mapped to cards. A missing page yields
 * an error result that carries its status code.
 */
package com.cylara.news.network

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.ui.model.VideoCarousel
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class TopNewsFeedTest {

    @Test
    fun topNewsTabFeedIsFetchedCachedAndMappedToCards() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val topNav = configUtils.getNavigationItems()!!.first().topNav!!.first()
        val repository = NewsRepository(api, NewsFeedCache.instance, configUtils)

        // The casts throw ClassCastException unless the call succeeded with a NewsFeed.
        val feed = (runBlocking { repository.getTopNews(topNav) } as ApiResult.Success).data as NewsFeed
        // assertSame requires the cache to hold this very object under the tab's endpoint, not an
        // equal copy.
        assertSame(feed, NewsFeedCache.instance.get(topNav.getEndpoint()!!))

        val items = ArticleMapper(TestApp.context).mapData(feed.data, topNav.getTitleString(), topNav.getEndpoint()!!)
        val lead = items.first() as Article
        assertEquals("Mill Street Bridge reopens after two years of repairs", lead.title)
        assertEquals(R.layout.content_card_xlarge, lead.layoutId)
        assertTrue(lead.eyebrow.isNotEmpty() && lead.publishDateString.isNotEmpty())
        val header = items.filterIsInstance<SectionHeader>().first()
        assertTrue(items[items.indexOf(header) + 1] is Article)
        // There is exactly one video carousel, and it holds only articles and its call-to-action
        // card.
        assertTrue(items.filterIsInstance<VideoCarousel>().single().items.all { it is Article || it is com.cylara.news.news.ui.model.VideoCarouselCta })
    }

    @Test
    fun missingPageAnswersWithAnErrorResult() {
        val api = TestApp.apiClient()

        // The server answers 404 with an HTML page, not a JSON error body.
        val result = runBlocking { withTimeout(10_000) { api.getApiService().fetchNewsFeedByUrl("${TestApp.baseUrl}no-such-page") } }

        // The cast requires an Error result, whose code is the HTTP status.
        assertEquals(404, (result as ApiResult.Error).statusCode)
    }
}
