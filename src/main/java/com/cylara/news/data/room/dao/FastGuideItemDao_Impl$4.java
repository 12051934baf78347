/*
 * Deletes every row of FastGuideItem, and because the statement takes no arguments it can run as
 * soon as it is acquired.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FastGuideItemDao_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE From FastGuideItem";
    }

    public FastGuideItemDao_Impl$4(RoomDatabase database) {
        super(database);
    }
}
