/*
 * Declares Room access to FastGuideItem rows matched by db_id: a bulk insert that overwrites
 * conflicts, a full wipe, a count, a Flow that re-emits matching rows after table changes, and a
 * one-shot lookup.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylara.news.model.room.DefaultFastGuideItemModel
import kotlinx.coroutines.flow.Flow

@Dao
interface FastGuideItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: ArrayList<DefaultFastGuideItemModel>)

    /**
     * Not a suspend function, so callers must run it off the main thread themselves.
     */
    @Query("DELETE FROM FastGuideItem")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM FastGuideItem WHERE db_id = :id")
    fun countById(id: Long): Int

    @Query("SELECT * FROM FastGuideItem WHERE db_id = :id")
    fun observeById(id: Long): Flow<List<DefaultFastGuideItemModel>>

    @Query("SELECT * FROM FastGuideItem WHERE db_id = :id")
    fun getById(id: Long): DefaultFastGuideItemModel?
}
