package com.cylara.news.data

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.NewsPagingSource
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.network.NewsFeedCache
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
        val repository = NewsRepository(api, NewsFeedCache.instance, TestApp.configUtils(api))
        val loading = MutableLiveData<Boolean>()
        val noData = MutableLiveData<Boolean>()
        val dao = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java)
            .allowMainThreadQueries().build().getRecentSearchDao()

        val page = runBlocking {
            NewsPagingSource(repository, "bridge", loading, noData).load(PagingSource.LoadParams.Refresh("bridge", 30, false))
        } as PagingSource.LoadResult.Page
        assertTrue(page.data.filterIsInstance<Post>().any { it.title!!.contains("Bridge") })
        TestApp.waitFor { noData.value != null && loading.value == false }
        assertEquals(false, noData.value)

        listOf("bridge", "library", "storm", "parade").forEachIndexed { i, text -> dao.insert(RecentSearch(text, i.toLong())) }
        dao.insert(RecentSearch("storm", 10L))

        assertEquals(listOf("storm", "parade", "library"), dao.getAll().map { it.text })
    }
}
