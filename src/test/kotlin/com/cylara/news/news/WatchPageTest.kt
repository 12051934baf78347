/*
 * Loads the Watch tab's page through WatchViewModel and WatchRepository for the navigation item
 * whose URI contains "://tab/watch". It waits for Success, then checks that the page's items begin
 * with a video and contain a header that has a title.
 */
package com.cylara.news.news

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Kind
import com.cylara.news.news.live.WatchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Watch tab: the page of the tab linked to the watch deep link loads, lead video first. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class WatchPageTest {

    @Test
    fun watchTabLoadsItsPage() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val viewModel = WatchViewModel(WatchRepository(api), configUtils)
        val watchTab = configUtils.getNavigationItems()!!.first { it.uri?.contains("://tab/watch") == true }

        // Loads asynchronously into watchResult, which the next line polls until it reaches
        // Success.
        viewModel.getWatchPage(watchTab)
        TestApp.waitFor { viewModel.watchResult.value is ApiResult.Success }

        // Items may be null, hence the nullable handling in the checks below.
        val items = (viewModel.watchResult.value as ApiResult.Success).data!!.getData()!!.items
        assertEquals(Kind.VIDEO, items.first()!!.kind)
        // The first item of kind HEADER is cast to Header, so that kind must always carry a Header
        // instance.
        assertTrue((items.first { it?.kind == Kind.HEADER } as Header).title!!.isNotEmpty())
    }
}
