/*
 * Deletes each RecentSearch row whose text equals the string bound at index 1, and takes no other
 * arguments.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RecentSearchDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM RecentSearch WHERE text = ?";
    }

    public RecentSearchDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
