package com.cylara.news.data

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.Post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class RecentSearchTest {

    @Test
    fun searchesAreAnsweredAndTheNewestKept() {
        val api = TestApp.apiClient()
        val config = runBlocking { api.getApiService().fetchConfig() }.dataOrNull()!!
        val searchUrl = config.configurations!!.endpoints!!.search!!
        val dao = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java)
            .allowMainThreadQueries().build().getRecentSearchDao()

        val results = runBlocking { api.getApiService().fetchNewsFeedByUrl(String.format(searchUrl, "bridge")) }.dataOrNull()
        assertTrue(results!!.data!!.items.filterIsInstance<Post>().any { it.title!!.contains("Bridge") })

        listOf("bridge", "library", "storm", "parade").forEachIndexed { i, text -> dao.insert(RecentSearch(text, i.toLong())) }
        dao.insert(RecentSearch("storm", 10L))

        assertEquals(listOf("storm", "parade", "library"), dao.getAll().map { it.text })
    }
}
