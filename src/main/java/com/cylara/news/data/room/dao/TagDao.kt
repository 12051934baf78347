/*
 * Declares Room access to the Tag table: blocking reads that return lists or a single row by id, a
 * LiveData that re-emits all tags after each change, and inserts that replace conflicting rows.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData
import com.cylara.news.data.room.model.Tag

@Dao
interface TagDao {

    @Query("SELECT * FROM Tag")
    fun getAllTags(): ArrayList<Tag>

    @Query("SELECT * FROM Tag WHERE id = :id")
    fun getById(id: Int): Tag?

    @Query("SELECT * FROM Tag")
    fun observeAll(): LiveData<List<Tag>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tags: ArrayList<Tag>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tag: Tag)

    @Query("SELECT * FROM Tag")
    fun getFirst(): Tag?

    @Query("SELECT * FROM Tag")
    fun getAll(): ArrayList<Tag>
}
