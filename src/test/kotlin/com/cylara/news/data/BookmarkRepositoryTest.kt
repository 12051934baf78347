/*
 * Runs bookmark adds, removes and syncs through BookmarkRepository against the stub API for one
 * user and an in-memory database. Each add and remove reports a SyncResult. performSync overwrites
 * the local bookmark table with the server's list. The bookmarks flow reads that table, so it
 * shows what the last sync wrote.
 */
package com.cylara.news.data

import android.app.Application
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.data.repository.BookmarkRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.sync.SyncResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config as RoboConfig

@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class BookmarkRepositoryTest {

    @Test
    fun bookmarksAreStoredAndSynced() = runBlocking {
        // The user id decides whose bookmark list the stub server keeps and returns on sync.
        val api = TestApp.apiClient(userId = "reader-1")
        val db = Room.inMemoryDatabaseBuilder(TestApp.context, NbcRoomDatabase::class.java).build()
        val repository = BookmarkRepository(api, db, TestApp.configUtils(api))

        // Each add must return Success, which means the server accepted it and not just the local
        // table.
        assertEquals(SyncResult.Success, repository.addBookmark("alfn_1002"))
        assertEquals(SyncResult.Success, repository.addBookmark("alfn_1001"))
        assertTrue(repository.isBookmarked("alfn_1002"))

        // Another device removed one: the server's list replaces the local one on sync.
        db.getBookmarkDao().deleteAll()
        // The local table was emptied on the line above, so both ids can only come back from the
        // server's copy.
        repository.performSync()
        // Compared as a set because this check does not depend on the order of the list.
        assertEquals(setOf("alfn_1001", "alfn_1002"), repository.bookmarks.first().toSet())

        assertEquals(SyncResult.Success, repository.removeBookmark("alfn_1001"))
        assertFalse(repository.isBookmarked("alfn_1001"))
        repository.performSync()
        // After the removal was synced, the server's list holds just the one bookmark left, so
        // this can be compared as an exact list.
        assertEquals(listOf("alfn_1002"), repository.bookmarks.first())
        db.close()
    }
}
