/*
 * Declares Room access to RecentSearch: a blocking insert that replaces any conflicting row, and a
 * read of the whole table as a list.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylara.news.data.room.model.RecentSearch

@Dao
interface RecentSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearch: RecentSearch)

    @Query("SELECT * FROM RecentSearch")
    fun getAll(): ArrayList<RecentSearch>

    companion object
}
