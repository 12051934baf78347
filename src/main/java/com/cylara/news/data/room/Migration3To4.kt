/*
 * A Room migration that creates the FastGuideItem table, if it is missing, keyed by a text id and
 * holding a title plus integer duration, start and end time columns; the caller passes in the
 * version pair.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4(startVer: Int, endVer: Int) : Migration(startVer, endVer) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("CREATE TABLE IF NOT EXISTS FastGuideItem" +
                "(duration INTEGER NOT NULL," +
                "title TEXT NOT NULL," +
                "timeStart INTEGER NOT NULL," +
                "timeEndInMillis INTEGER NOT NULL," +
                "id TEXT NOT NULL," +
                "PRIMARY KEY(id))")
    }
}
