/*
 * Covers the Video tab at two levels. One test calls VideoHubViewModel directly for the first
 * top-nav entry of the video navigation item. It waits for Success, then checks the cards and the
 * kept metadata. The other starts the real app class against the stub servers, with onboarding
 * marked done. It opens the Video tab through AppScreen and taps the live-stream card, expecting
 * DetailActivity on top.
 */
package com.cylara.news.news

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.NbcNews
import com.cylara.news.TestApp
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.news.videohub.VideoHubViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig
import start.AppScreen
import start.StubServers

/** Video tab: the video hub's feed for its top-nav item loads as cards, with the page's meta kept for analytics. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class VideoHubTest {

    @Test
    fun videoHubListsTheVideoFeed() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        // Finds the navigation item whose URI contains "://tab/video" and takes its first top-nav
        // entry as the feed to load.
        val videos = configUtils.getNavigationItems()!!.first { it.uri?.contains("://tab/video") == true }.topNav!!.first()
        val viewModel = VideoHubViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils, ArticleMapper(TestApp.context))

        // Starts the load, whose result arrives later in topVideosLiveData, so the next line waits
        // for it.
        viewModel.getTopVideos(videos)
        TestApp.waitFor { viewModel.topVideosLiveData.value is ApiResult.Success }

        val cards = (viewModel.topVideosLiveData.value as ApiResult.Success).data!!.filterIsInstance<Article>()
        // Every card needs a title, not just one of them.
        assertTrue(cards.isNotEmpty() && cards.all { it.title.isNotEmpty() })
        // latestMeta is set by the same load, so it is checked only after Success.
        assertTrue(viewModel.latestMeta != null)
    }

    /** From the app's start: the Video tab's live-stream card at the top opens its video, as the other cards do. */
    @Test
    @RoboConfig(application = NbcNews::class, qualifiers = "w411dp-h891dp-xhdpi")
    fun theLiveStreamCardOpensItsVideo() {
        StubServers.start()
        // Written to the app's preference storage before AppScreen starts the app.
        ApplicationProvider.getApplicationContext<NbcNews>().preferenceStorage.setOnboardingComplete()
        // use closes the app screen when the block ends, even when an assertion fails.
        AppScreen().start().use { app ->
            app.tap("Video")
            // Waits until the live card's title is among the shown texts before tapping it.
            app.until { "Alder Falls News Live" in app.texts() }
            app.tap("Alder Falls News Live")
            // On failure the message names the activity that ended up on top.
            assertTrue(app.top.javaClass.simpleName, app.top is DetailActivity)
        }
    }
}
