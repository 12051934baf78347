/*
 * Opens stories and videos in DetailActivity the way the app's click and deep-link paths do, with
 * the stub servers started once for the class. Two tests pick an article from a loaded feed and
 * hand it to AppDeepLinkHelper.openArticle. One opens content id 1001 through openContentDetail.
 * The intent each call records is launched as a DetailActivity scenario and settled. The shown
 * texts are then collected to find the story's title. The two detail paths that load through the
 * config start HomeActivity first, so the splash has loaded it.
 */
package com.cylara.news.news.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.HomeActivity
import com.cylara.news.TestApp
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.news.videohub.VideoHubViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StubServers
import start.runMainLooper

/** Opening a story from the news feed, or a video from the video tab, shows it in the detail screen. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DetailScreenTest {

    /**
     * Runs once before any test in the class, so every test talks to the same stub servers.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    @Test
    fun articleFromTheFeedOpensInTheDetailScreen() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        // First top-nav entry of the navigation item whose URI contains "://tab/news".
        val topNews = configUtils.getNavigationItems()!!.first { it.uri?.contains("://tab/news") == true }.topNav!!.first()
        val feed = TopNewsViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils, ArticleMapper(TestApp.context))
        feed.getHomePage(topNews)
        TestApp.waitFor { feed.homePageResult.value is ApiResult.Success }
        // Takes the first POST that is neither an external link nor a post with attributes, so
        // opening it leads to DetailActivity.
        opensInTheDetailScreen(((feed.homePageResult.value as ApiResult.Success).data as List<*>).filterIsInstance<Article>()
            .first { it.kind == "POST" && !it.isExternalLinkPost() && !it.isPostWithAttributes() })
    }

    @Test
    fun videoFromTheVideoTabOpensInTheDetailScreen() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val videos = configUtils.getNavigationItems()!!.first { it.uri?.contains("://tab/video") == true }.topNav!!.first()
        val hub = VideoHubViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils, ArticleMapper(TestApp.context))
        hub.getTopVideos(videos)
        TestApp.waitFor { hub.topVideosLiveData.value is ApiResult.Success }
        val video = (hub.topVideosLiveData.value as ApiResult.Success).data!!.filterIsInstance<Article>().first()
        // The app starts first, so its splash loads the config that names the content endpoint the
        // video detail loads its related videos from.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            var loaded = false
            // Polls until the launched app reports its config loaded. onActivity refreshes the
            // flag on each poll.
            TestApp.waitFor { scenario.onActivity { loaded = it.configUtils.isConfigLoaded() }; loaded }
        }
        opensInTheDetailScreen(video)
    }

    @Test
    fun contentDeepLinkShowsThatStory() {
        // The splash loads the config that names the content endpoint the story is downloaded from.
        ActivityScenario.launch(HomeActivity::class.java).use { settle() }
        // A bare activity used only as the place to start from, so Robolectric records the intent
        // the helper starts.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 1001 is the id of the story whose title the test then expects to see.
        AppDeepLinkHelper.openContentDetail(from, "1001")

        ActivityScenario.launch<DetailActivity>(shadowOf(from).nextStartedActivity).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                val shown = texts(activity.window.decorView)
                assertTrue("$shown", "Mill Street Bridge reopens after two years of repairs" in shown)
            }
        }
    }

    private fun opensInTheDetailScreen(article: Article) {
        // The feed's click path: the article goes to the detail activity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same call the feed uses when an article is clicked, so the intent matches what a
        // user tap would start.
        AppDeepLinkHelper.openArticle(from, CustomTabServiceController(), article)
        // The recorded intent must target DetailActivity, or launching it as one fails.
        val intent = shadowOf(from).nextStartedActivity

        ActivityScenario.launch<DetailActivity>(intent).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                val shown = texts(activity.window.decorView)
                assertTrue("$shown", article.title in shown)
                // the sheet's share and text size buttons show their art
                assertTrue(listOf(R.id.share, R.id.resetSize).all { activity.findViewById<ImageView>(it).drawable != null })
            }
        }
    }

    /**
     * Same rhythm as the app-level tests: 40 looper runs 50 ms apart, about 2 s for loads to
     * finish and post back.
     */
    private fun settle() = repeat(40) {
        runMainLooper()
        Thread.sleep(50)
    }

    /**
     * Collects the texts of shown TextViews depth-first. A hidden view adds nothing, and neither
     * does anything beneath it.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
