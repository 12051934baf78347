/*
 * Declares the Room queries for the Bookmarks table, which keeps each bookmark as a noid plus a
 * JSON string. Writes replace conflicting rows. Reads arrive as a Flow of the whole table.
 * updateAll swaps the table contents as one transaction.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cylara.news.data.room.model.BookmarkEntity
import com.cylara.news.network.model.bookmark.Bookmark
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: BookmarkEntity)

    /**
     * Emits a fresh full list after each change to Bookmarks, so callers observe it rather than
     * poll.
     */
    @Query("SELECT * FROM Bookmarks")
    fun getAll(): Flow<List<BookmarkEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: ArrayList<BookmarkEntity>)

    @Query("DELETE FROM Bookmarks")
    suspend fun deleteAll()

    /**
     * Deletes a bookmark by its noid
     */
    @Query("DELETE FROM Bookmarks WHERE noid = :noid")
    suspend fun deleteById(noid: String)

    /**
     * Checks if a bookmark exists by its noid
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Bookmarks WHERE noid = :noid LIMIT 1)")
    suspend fun exists(noid: String): Boolean

    /**
     * Replaces all existing bookmarks with the given list.
     */
    @Transaction
    suspend fun updateAll(list: List<Bookmark>) {
        // With the transaction around this body, a failure in insertAll also rolls back this
        // delete, so the old bookmarks survive.
        deleteAll()
        insertAll(ArrayList(list.map { BookmarkEntity.fromBookmark(it) }))
    }
}
