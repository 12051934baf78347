/*
 * Builds the onboarding view model's alert list from tags that the push tags manager stores in the
 * app's Room database. It also checks that switching a tag off is written back. Custom tags are
 * written first, and the test waits until the table holds two. The view model gets a config store
 * that only ever emits null. tagsLiveData is observed so it loads, and its rows come out as
 * DataIndex entries in section order. A preference change then has to reach both the table and the
 * listed row.
 */
package com.cylara.news.onboarding

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.Config
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.news.notifications.PushNotificationTagsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

/** Onboarding alerts page: the app's alert tags listed under their sections; a switched-off tag is stored. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class OnboardingAlertsTest {

    @Test
    fun alertTagsListedBySectionAndSwitchStored() {
        TestApp.preferences()
        // The app's database from getDatabase, not an in-memory one, so the tags manager and this
        // DAO see the same rows.
        val tagDao = NbcRoomDatabase.getDatabase(TestApp.context).getTagDao()
        val tagsManager = PushNotificationTagsManager(TestApp.context)
        tagsManager.initializeCustomTags()
        // Waits for exactly two stored tags, read off the main thread on IO.
        TestApp.waitFor { runBlocking(Dispatchers.IO) { tagDao.getAll().size } == 2 }
        // A config store whose flow emits only null, so the list here comes from the stored tags
        // alone.
        val viewModel = OnBoardingStateViewModel(tagsManager, object : IConfigDataStore {
            override val configFlow: Flow<Config?> = flowOf(null)
            override fun getConfig() = configFlow
            override suspend fun setConfig(config: Config?) = Unit
        }, TestApp.context as Application)
        // Rows are empty until the result is a Success holding a list. Every element is then cast
        // to DataIndex.
        fun rows() = ((viewModel.tagsLiveData.value?.apiResult as? ApiResult.Success)?.data as? List<*>)
            ?.map { it as DataIndex }.orEmpty()
        // An observer keeps the LiveData active so its load runs without a lifecycle owner.
        viewModel.tagsLiveData.observeForever {}
        TestApp.waitFor { rows().isNotEmpty() }

        // Each label is prefixed with its row type: type 1 opens a section and type 2 follows it,
        // so News is followed by Breaking News.
        assertEquals(listOf("1 News", "2 Breaking News", "1 Weather", "2 Weather"), rows().map { "${it.type} ${it.tag.label}" })

        // rows()[1] is the Breaking News tag, which is switched off.
        viewModel.onPreferenceChange(rows()[1].tag, false)
        // The stored tag with id 1 is the one switched off above, so the change must reach the
        // database.
        TestApp.waitFor { runBlocking(Dispatchers.IO) { tagDao.getById(1) }?.userPreferenceEnabled == false }
        // The listed row's tag shows the same disabled state as the stored one.
        assertEquals(false, rows()[1].tag.userPreferenceEnabled)
    }
}
