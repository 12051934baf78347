/*
 * Builds the live channel's guide from a watch page that was already fetched. WatchScheduleDaemon
 * gets the guide-item DAO, a WatchRepository and a state flow holding that page. LiveViewModel
 * exposes what the daemon produces as liveState. The test keeps a collector on liveState and waits
 * for Success. It then checks the first guide entry against the current time.
 */
package com.cylara.news.news

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.network.ApiResult
import com.cylara.news.news.live.LiveViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Watch tab: the live channel's guide, fetched from the schedule the watch page names and stored. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class LiveScheduleTest {

    @Test
    fun guideShowsTheProgrammeOnAirNow() {
        val api = TestApp.apiClient()
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).build()
        // The watch page is fetched before the daemon is built, so the daemon starts from a known
        // page and not from an empty flow.
        val watchPage = runBlocking { api.getApiService().fetchWatchData("apps/mobile/v14/watch") }
        val daemon = WatchScheduleDaemon(db.getFastGuideItemDao(), WatchRepository(api), MutableStateFlow(watchPage))

        val viewModel = LiveViewModel(daemon)
        // Holds a subscriber on liveState in the view model's scope, so the wait below sees the
        // values the daemon emits.
        viewModel.viewModelScope.launch { viewModel.liveState.collect {} }
        TestApp.waitFor { viewModel.liveState.value is ApiResult.Success }
        val guide = viewModel.liveState.value as ApiResult.Success
        val now = System.currentTimeMillis()
        val onAir = guide.data!!.first()
        // Start is inclusive and end exclusive, so a programme whose end equals now no longer
        // counts as on air.
        assertTrue(onAir.title.isNotEmpty() && onAir.timeStartInMillis <= now && now < onAir.timeEndInMillis)
        db.close()
    }
}
