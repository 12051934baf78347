/*
 * A Room migration that adds locationType and addedWhen to Location; because both are NOT NULL
 * with defaults, existing rows get 'saved' and 0.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6(startVer: Int, endVer: Int) : Migration(startVer, endVer) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Location ADD COLUMN locationType TEXT NOT NULL DEFAULT 'saved'")
        database.execSQL("ALTER TABLE Location ADD COLUMN addedWhen INTEGER NOT NULL DEFAULT 0")
    }
}
