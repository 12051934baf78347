/*
 * A Room migration that creates the Bookmarks table, if it is missing, keyed by a text noid and
 * storing each bookmark as JSON text.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7(startVer: Int, endVer: Int) : Migration(startVer, endVer) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("""CREATE TABLE IF NOT EXISTS Bookmarks (noid TEXT PRIMARY KEY NOT NULL, bookmark_json TEXT NOT NULL)""")
    }
}
