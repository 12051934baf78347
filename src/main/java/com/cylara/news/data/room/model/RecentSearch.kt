/*
 * Room row for one recent search, keyed by its text, so each distinct text has only one row.
 */
package com.cylara.news.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_search_table")
data class RecentSearch(
    @PrimaryKey
    @ColumnInfo(name = "search_text")
    val text : String,

    @ColumnInfo(name = "added_when")
    val addedWhen : Long
)
