package com.cylara.news.network

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Section
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.VideoSection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class TopNewsFeedTest {

    @Test
    fun topNewsTabFeedParsesIntoTheAppsItemKinds() {
        val api = TestApp.apiClient()
        val config = runBlocking { api.getApiService().fetchConfig() }.dataOrNull()!!
        val topNav = config.configurations!!.navigation!!.tabBar!!.first().topNav!!.first()

        val feed = runBlocking { api.getApiService().fetchNewsFeedAtPath(topNav.getEndpoint()) }.dataOrNull()!!
        val items = feed.data!!.items

        val lead = items.filterIsInstance<Post>().first()
        assertEquals("Mill Street Bridge reopens after two years of repairs", lead.title)
        assertTrue(lead.publishedDate != null)
        assertTrue(items.any { it is Section && it !is VideoSection && !it.items.isNullOrEmpty() })
        assertTrue(items.filterIsInstance<VideoSection>().single().items!!.all { it is Video })
    }
}
