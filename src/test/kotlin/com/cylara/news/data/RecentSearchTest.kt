/*
 * Checks that the recent-search table keeps only the newest few searches, with no duplicate text.
 * A repeated search moves to the top.
 */
package com.cylara.news.data

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.RecentSearch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class RecentSearchTest {

    @Test
    fun theNewestSearchesAreKept() {
        val dao = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java)
            .allowMainThreadQueries().build().getRecentSearchDao()

        // The index becomes the timestamp, so "bridge" is oldest at 0 and "parade" newest at 3.
        listOf("bridge", "library", "storm", "parade").forEachIndexed { i, text -> dao.insert(RecentSearch(text, i.toLong())) }
        dao.insert(RecentSearch("storm", 10L))

        // "storm" at 10 replaces its row from 2 and leads. Then come parade (3) and library (1).
        // bridge (0) drops out, so only three rows are kept.
        assertEquals(listOf("storm", "parade", "library"), dao.getAll().map { it.text })
    }
}
