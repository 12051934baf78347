/*
 * Turns a network Bookmark into a Room row keyed by its noid. The whole bookmark is kept in one
 * column as Gson JSON.
 */
package com.cylara.news.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.Gson
import com.cylara.news.network.model.bookmark.Bookmark

@Entity(tableName = "bookmark_table")
@TypeConverters
data class BookmarkEntity(
    @PrimaryKey
    @ColumnInfo(name = "noid")
    val noid: String,
    @ColumnInfo(name="bookmark_json_object")
    val bookmarkJson: String
) {
    companion object {
        fun fromBookmark(bookmark: Bookmark): BookmarkEntity {
            return BookmarkEntity(
                noid = bookmark.noid ?: "",
                bookmarkJson = Gson().toJson(bookmark)
            )
        }
    }
}
