/*
 * Keeps only the N rows with the newest addedWhen, where N is bound at index 1, and deletes the
 * rest; with N of 2 and five rows, three are deleted.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RecentSearchDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM RecentSearch where text NOT IN (SELECT text from RecentSearch ORDER BY addedWhen DESC LIMIT ?)";
    }

    public RecentSearchDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
