/*
 * Deletes the FastGuideItem row whose id equals the value bound at index 1; SQLite treats == the
 * same as =.
 */
package com.cylara.news.data.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FastGuideItemDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE From FastGuideItem where id == ?";
    }

    public FastGuideItemDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
