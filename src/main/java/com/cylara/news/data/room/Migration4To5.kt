/*
 * A Room migration that adds two integer columns, chapterSid and chapterPosition, to
 * FastGuideItem; the caller passes in the version pair.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5(startVer: Int, endVer: Int) : Migration(startVer, endVer) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are NOT NULL with DEFAULT 0, so every existing row receives 0 in each new
        // column.
        database.execSQL("ALTER TABLE FastGuideItem " +
                          "ADD COLUMN chapterSid INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE FastGuideItem " +
                        "ADD COLUMN chapterPosition INTEGER NOT NULL DEFAULT 0 ")
        database.execSQL("UPDATE FastGuideItem SET chapterSid= IfNull(chapterSid,\'defaultValue\'), chapterPosition= IfNull(chapterPosition,\'defaultValue\')")

    }
}
