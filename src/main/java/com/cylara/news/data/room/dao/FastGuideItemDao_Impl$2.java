/*
 * Deletes every FastGuideItem row whose timeEndInMillis is strictly below the value bound at index
 * 1 before each run.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FastGuideItemDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE From FastGuideItem where timeEndInMillis < ?";
    }

    public FastGuideItemDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
